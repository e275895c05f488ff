/*
 * On success, ends the refresh indicator and then the loading state on the presenter's products
 * view.
 */
package ru.dalvoza.favorites.list.details

class HideLoadingOnSuccess(private val presenter: FavoriteListDetailsPresenter) : () -> Unit {
  override fun invoke() {
    presenter.productsView().hideRefresh()
    presenter.productsView().hideLoadingState()
  }
}
