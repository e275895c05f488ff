package model

import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.domain.promotion.Promotion
import viewmapping.PromoDetails
import viewmapping.toView

/**
 * A promo code as the promotion screen shows it: the domain code itself.
 */
typealias PromoCodeView = PromoCode

fun PromoCode.asView(): PromoCodeView = this

/**
 * A promotion as its details screen shows it.
 */
fun Promotion.asView(): PromoDetails = toView()

/**
 * True when the customer got a code record without the code itself.
 */
val PromoCodeView.isEmpty: Boolean
    get() = code.isEmpty()
