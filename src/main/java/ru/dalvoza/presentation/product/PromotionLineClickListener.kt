/*
 * Shows the presenter's current cart state when the promotion line is clicked, reaching the view
 * through the presenter's viewState.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.design.PromotionLineView

internal class PromotionLineClickListener(private val fragment: ProductFragment) : PromotionLineView.OnPromotionClickListener {
    override fun onPromotionClick() {
        val presenter = fragment.presenter
        val view = presenter.viewState as ProductView
        val cartState = presenter.cartState
        // With no cart state yet, the click does nothing.
        if (cartState != null) {
            view.showCartState(cartState)
        }
    }
}
