/*
 * Wraps one promo code as a parameter; its text form is labelled ApplyPromoCode.
 */
package ru.dalvoza.domain.cart

data class ApplyPromoCodeParams(val code: String) {
    override fun toString(): String = "ApplyPromoCode(code=$code)"
}
