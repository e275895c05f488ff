package viewmapping

/**
 * A promo code as the promotion screens show it: the domain's promo code itself.
 */
typealias PromoCode = ru.dalvoza.domain.promotion.PromoCode
