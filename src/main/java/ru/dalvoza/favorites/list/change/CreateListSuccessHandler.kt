/*
 * Success callback for creation that ignores the ConfirmResult and finishes the screen through the
 * presenter's view.
 */
package ru.dalvoza.favorites.list.change

import subscription.ConfirmResult

internal class CreateListSuccessHandler(
    private val presenter: ChangeFavoriteListPresenter
) : (ConfirmResult) -> Unit {
    override fun invoke(result: ConfirmResult) {
        presenter.view.finishScreen()
    }
}
