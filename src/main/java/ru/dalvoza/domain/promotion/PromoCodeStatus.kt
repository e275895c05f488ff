/*
 * The possible outcomes of checking a promo code. Only CanBeUsed carries the code to apply.
 */
package ru.dalvoza.domain.promotion

sealed interface PromoCodeStatus {
    object Unavailable : PromoCodeStatus
    object Expired : PromoCodeStatus
    object NotFound : PromoCodeStatus
    object Limited : PromoCodeStatus
    data class CanBeUsed(val code: String) : PromoCodeStatus
}
