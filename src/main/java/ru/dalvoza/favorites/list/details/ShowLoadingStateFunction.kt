/*
 * Passes each loading state, null included, straight to the products view's showLoadingState.
 */
package ru.dalvoza.favorites.list.details

import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState

class ShowLoadingStateFunction(private val view: FavoriteListProductsView) : (LoadingState?) ->Unit {
  override fun invoke(p1: LoadingState?) {
    view.showLoadingState(p1)
  }
}
