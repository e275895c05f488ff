/*
 * When run as an Rx Action, tells the presenter's view that the products have loaded. The view is
 * read from the presenter at run time.
 */
package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Action

class PresenterCompletionAction(
    private val presenter: PromotionPresenter
) : Action {
    override fun run() {
        presenter.view.showProductsLoaded()
    }
}
