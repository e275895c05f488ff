/*
 * Shows loading on the products view only when built with showLoading true; otherwise it does
 * nothing.
 */
package ru.dalvoza.favorites.list.details

class ShowLoadingIfNeeded(private val presenter: FavoriteListDetailsPresenter, private val showLoading: Boolean) : () -> Unit {
  override fun invoke() {
    if (showLoading) {
        presenter.productsView().showLoading()
    }
  }
}
