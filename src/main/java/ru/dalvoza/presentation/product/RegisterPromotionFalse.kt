/*
 * A no-argument callback that reports a click on the bound promotion to the presenter, passing
 * false.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PersonalPromotion

internal class RegisterPromotionFalse(
    private val presenter: ProductPresenter,
    private val promotion: PersonalPromotion
) : () -> Unit {
    override fun invoke() {
        presenter.onPromotionClick(promotion, false)
    }
}
