/*
 * On any throwable, shows next-page loading on the products view; the error itself goes unused.
 */
package ru.dalvoza.favorites.list.details

class ShowNextPageLoadingOnError(private val presenter: FavoriteListDetailsPresenter) : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    presenter.productsView().showNextPageLoading()

  }
}
