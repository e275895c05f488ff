/*
 * Describes the four states of the delivery confirmation screen. Each state carries the data and
 * click callbacks the UI renders, and ConfirmDeliveryViewModelImpl builds them from the store
 * state.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation

import app.order.model.OrderDelivery
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.Recipient

sealed interface ConfirmDeliveryState {
    object Loading : ConfirmDeliveryState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ConfirmDeliveryState

    /**
     * positionDisplay is one-based, and orderNumber is filled from order.number so the UI can show
     * it directly.
     */
    data class Ready(
        val delivery: OrderDelivery,
        val order: Order,
        val orderNumber: String,
        val recipient: Recipient,
        val positionDisplay: Int,
        val deliveryDescription: String,
        val onConfirmClick: () -> Unit,
    ) : ConfirmDeliveryState

    /**
     * hasDeliveryConfirms is passed through unchanged from the store's Complete state.
     */
    data class Complete(
        val hasDeliveryConfirms: Boolean,
        val onNextConfirmationDeliveryClick: () -> Unit,
        val onBackPressedClick: () -> Unit,
    ) : ConfirmDeliveryState
}
