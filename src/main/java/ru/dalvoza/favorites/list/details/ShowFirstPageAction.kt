/*
 * Shows next-page loading and hides the loading state on the products view, then runs the supplied
 * callback last.
 */
package ru.dalvoza.favorites.list.details

class ShowFirstPageAction(private val presenter: FavoriteListDetailsPresenter,
      private val onFirstPageShowed: () -> Unit) : () -> Unit {

  override fun invoke() {
    presenter.productsView().showNextPageLoading()
    presenter.productsView().hideLoadingState()
    onFirstPageShowed()
  }
}
