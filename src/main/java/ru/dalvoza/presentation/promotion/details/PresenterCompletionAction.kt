package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Action as a_2

/**
 * On completion, tells the presenter's view that product loading finished.
 */
class PresenterCompletionAction(
    private val presenter: PromotionPresenter
) : a_2 {
    override fun run() {
        presenter.view.showProductsLoaded()
    }
}
