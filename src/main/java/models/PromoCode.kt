package models

/**
 * A promo code as the promo code screens show it.
 */
typealias PromoCode = viewmapping.PromoCode
