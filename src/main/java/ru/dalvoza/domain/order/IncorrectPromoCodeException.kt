package ru.dalvoza.domain.order

/**
 * The server rejected a promo code of the order; promoCode is the code, message the reason.
 */
class IncorrectPromoCodeException(val promoCode: String, message: String) : RuntimeException(message)
