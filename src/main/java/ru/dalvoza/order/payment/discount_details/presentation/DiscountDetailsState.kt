/*
 * Defines what the discount details screen can show: the loaded discounts with their total, a
 * loading marker, or an error with a retry callback.
 */
package ru.dalvoza.order.payment.discount_details.presentation

import ru.dalvoza.domain.cart.DiscountDetails

sealed interface DiscountDetailsState {

    data class Ready(
            val discounts: List<DiscountDetails>,
            val totalDiscountAmount: Double
    ) : DiscountDetailsState

    object LoadingState2 : DiscountDetailsState

    data class Error(
            val error: Throwable,
            val onRetryClick: () -> Unit
    ) : DiscountDetailsState

}
