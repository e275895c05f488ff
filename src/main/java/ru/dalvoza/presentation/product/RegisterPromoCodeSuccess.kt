/*
 * When a promo code is registered, has the presenter load promotions again for the
 * PersonalPromotion given at construction.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PersonalPromotion
import viewmapping.RegisteredPromoCode

internal class RegisterPromoCodeSuccess(
    private val presenter: ProductPresenter,
    private val promotion: PersonalPromotion
) : Function1<RegisteredPromoCode, Unit> {
    override operator fun invoke(promoCode: RegisteredPromoCode) {
        presenter.loadPromotions(promotion)
    }
}
