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
   * Each provider field is cast to javax.inject.Provider and each result to the presenter's parameter type. A
   * mismatch throws ClassCastException here, at create time. onUnauthorized is passed as given.
   */
  @Override
  public final FavoritePagesPresenter create(kotlin.jvm.functions.Function0<Boolean> onUnauthorized) {
    return new FavoritePagesPresenter((RxSchedulers) ((javax.inject.Provider) favoritesComponent.rxProvider).get(), (ObserveAuthUseCase) ((javax.inject.Provider) favoritesComponent.observeAuthProvider).get(), (AuthStateChecker) ((javax.inject.Provider) favoritesComponent.authStateCheckerProvider).get(), onUnauthorized);
  }
}
