/*
 * Wraps asView as a function object, mapping each PromoCode to a RegisteredPromoCode.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PromoCode
import viewmapping.RegisteredPromoCode
import viewmapping.asView

internal object PromoCodeAsView : Function1<PromoCode, RegisteredPromoCode> {
    override operator fun invoke(code: PromoCode) = asView(code)
}
