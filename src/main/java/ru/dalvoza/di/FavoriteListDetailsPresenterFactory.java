/*
 * Builds a FavoriteListDetailsPresenter for a given Input key, taking its eight other dependencies
 * from providers on the ListDetailsFactory passed in.
 */
package ru.dalvoza.di;

import ru.dalvoza.favorites.list.details.FavoriteListDetailsPresenter;
import ru.dalvoza.favorites.list.details.ListDetailsFactory;

public final class FavoriteListDetailsPresenterFactory implements FavoriteListDetailsFactory {

  public final ListDetailsFactory detailsComponent;

  public FavoriteListDetailsPresenterFactory(ListDetailsFactory detailsComponent) {
    this.detailsComponent = detailsComponent;
  }

  @Override
  public final FavoriteListDetailsPresenter create(FavoriteListDetailsPresenter.Input _key) {
    // Every create call fetches all eight values again from the providers, left to right, before
    // the key. Whether those values are shared depends on the providers.
    return new FavoriteListDetailsPresenter(detailsComponent.rxProvider.get(), detailsComponent.stateProvider.get(), detailsComponent.itemsProvider.get(), detailsComponent.removeProvider.get(), detailsComponent.addProvider.get(), detailsComponent.catalogProvider.get(), detailsComponent.productProvider.get(), detailsComponent.actionProvider.get(), _key);
  }
}
