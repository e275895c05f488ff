package ru.dalvoza.presentation.promotion.details

/**
 * What the promo code block of the promotion screen shows: nothing, a register button, a sign-in
 * prompt before registering, the registered code, or that the code was used or has expired.
 */
enum class PromoCodeState {
    HIDE,
    REGISTER,
    AUTH_FOR_REGISTER,
    EXPAND,
    USED,
    EXPIRED,
}
