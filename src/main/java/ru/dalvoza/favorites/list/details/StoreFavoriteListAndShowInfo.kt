/*
 * Saves the list as the presenter's currentList and then shows its info; MergeFirstPageProducts
 * and IsCurrentListChange read that field.
 */
package ru.dalvoza.favorites.list.details

import viewmapping.FavoriteListView

class StoreFavoriteListAndShowInfo(private val presenter: FavoriteListDetailsPresenter) : (FavoriteListView) -> Unit {
  override fun invoke(p1: FavoriteListView) {
    presenter.currentList = p1
    presenter.productsView().showFavoriteListInfo(p1)
  }
}
