/*
 * Reports every throwable it gets through the given view's showError.
 */
package ru.dalvoza.favorites.list.details

class ShowRemoveProductError(private val view: FavoriteListProductsView) : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    view.showError(p1)
  }

}
