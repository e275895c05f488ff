package ru.dalvoza.domain.delivery

import ru.dalvoza.domain.task.CancelReason

/**
 * The order a delivery carries, with its recipient and, once cancelled, the reason.
 */
data class DeliveryOrder(
    val orderId: String,
    val orderNumber: String,
    val orderState: State,
    val cancelReason: CancelReason?,
    val cancelComment: String,
    val pickupShop: String,
    val recipientName: String,
    val recipientEmail: String,
    val recipientPhone: String,
) {

    enum class State {
        READY,
        CANCELED,
        DONE,
    }
}
