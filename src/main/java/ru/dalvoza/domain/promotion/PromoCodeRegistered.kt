package ru.dalvoza.domain.promotion

/**
 * A promo code was registered for the customer in the given promotion.
 */
data class PromoCodeRegistered(
    val promotionId: String,
    val promoCode: PromoCode,
)
