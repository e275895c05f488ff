/*
 * RxJava Action run on completion. It shows a message built from the chosen list's name, finishes
 * through the view's callback, then hides loading.
 */
package ru.dalvoza.favorites.list.product

import io.reactivex.functions.Action
import text.Badge
import viewmapping.FavoriteListView

class FavoriteListAddAction(
    val presenter: AddToFavoriteListPresenter,
    val favoriteList: FavoriteListView
) : Action {

    override fun run() {
        val successMessage = Badge.Distance(
            2131952222,
            favoriteList.name
        )
        presenter.view.showMessage(successMessage)
        presenter.view.finishWithResult()
        presenter.view.hideLoading()
    }
}
