package viewmapping

import ru.dalvoza.domain.promotion.PromoCode as DomainPromoCode

/**
 * A promo code registered from the product card, as the card's steps pass it on: the domain's promo code itself.
 */
typealias RegisteredPromoCode = DomainPromoCode

fun asView(code: DomainPromoCode): RegisteredPromoCode = code
