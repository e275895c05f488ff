/*
 * Delivers each throwable as it is to the products view's showError.
 */
package ru.dalvoza.favorites.list.details

class ShowRemoveListProductError(private val view: FavoriteListProductsView) : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    view.showError(p1)
  }
}
