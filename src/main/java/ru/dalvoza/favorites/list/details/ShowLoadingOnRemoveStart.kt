/*
 * Takes a Disposable, ignores it, and shows loading on the presenter's products view.
 */
package ru.dalvoza.favorites.list.details

import io.reactivex.disposables.Disposable

class ShowLoadingOnRemoveStart(private val presenter: FavoriteListDetailsPresenter) : (Disposable) -> Unit {
  override fun invoke(p1: Disposable) {
    presenter.productsView().showLoading()
  }
}
