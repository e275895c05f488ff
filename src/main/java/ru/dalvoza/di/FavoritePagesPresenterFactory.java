package ru.dalvoza.di;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.AuthStateChecker;
import ru.dalvoza.domain.auth.ObserveAuthUseCase;
import ru.dalvoza.favorites.FavoritePagesPresenter;
import ru.dalvoza.favorites.FavoritesRepository;

public final class FavoritePagesPresenterFactory implements FavoritePagesFactory {

  public final FavoritesRepository favoritesComponent;

  public FavoritePagesPresenterFactory(FavoritesRepository favoritesComponent) {
    this.favoritesComponent = favoritesComponent;
  }

  /**
   * Each provider field is cast to d9.a_2 and each result to the presenter's parameter type. A
   * mismatch throws ClassCastException here, at create time. onUnauthorized is passed as given.
   */
  @Override
  public final FavoritePagesPresenter create(p9.a_2<Boolean> onUnauthorized) {
    return new FavoritePagesPresenter((RxSchedulers) ((d9.a_2) favoritesComponent.rxProvider).get(), (ObserveAuthUseCase) ((d9.a_2) favoritesComponent.observeAuthProvider).get(), (AuthStateChecker) ((d9.a_2) favoritesComponent.authStateCheckerProvider).get(), onUnauthorized);
  }
}
