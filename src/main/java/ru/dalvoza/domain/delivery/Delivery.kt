package ru.dalvoza.domain.delivery

import payment.PaymentOption
import ru.dalvoza.domain.shop.Shop

/**
 * A courier delivery of an order: where it goes, from which shop, the items, how it can be paid
 * and what the courier may do with it now.
 */
data class Delivery(
    val id: String,
    val state: State,
    val order: DeliveryOrder,
    val deliveryAddress: DeliveryAddress,
    val comment: String,
    val shop: Shop,
    val products: List<OrderProduct>,
    val paymentOptions: List<PaymentOption>,
    val availableActions: List<Action>,
) {

    enum class State {
        READY,
        PICKUP,
        CANCELED,
        REJECTED,
        DELIVERED,
    }

    enum class Action {
        DELIVER,
        PAY,
        CANCEL,
    }
}
