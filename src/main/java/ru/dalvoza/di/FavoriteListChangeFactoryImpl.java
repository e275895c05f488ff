/*
 * Turns a ChangeFavoriteListContract.Arguments into a ChangeFavoriteListPresenter, filling its
 * other five constructor arguments from providers held by the given ChangeListFactory.
 */
package ru.dalvoza.di;

import ru.dalvoza.favorites.list.change.ChangeFavoriteListContract;
import ru.dalvoza.favorites.list.change.ChangeFavoriteListPresenter;
import ru.dalvoza.favorites.list.change.ChangeListFactory;

public final class FavoriteListChangeFactoryImpl implements FavoriteListChangeFactory {

  public final ChangeListFactory changeComponent;

  public FavoriteListChangeFactoryImpl(ChangeListFactory changeComponent) {
    this.changeComponent = changeComponent;
  }

  @Override
  public final ChangeFavoriteListPresenter create(ChangeFavoriteListContract.Arguments _arguments) {
    // Each of the five get() calls runs once per create, left to right, and _arguments goes in
    // last, unchanged.
    return new ChangeFavoriteListPresenter(changeComponent.rxProvider.get(), changeComponent.listProvider.get(), changeComponent.cacheProvider.get(), changeComponent.apiProvider.get(), changeComponent.repositoryProvider.get(), _arguments);
  }
}
