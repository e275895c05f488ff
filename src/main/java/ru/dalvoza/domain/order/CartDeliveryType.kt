package ru.dalvoza.domain.order

/**
 * How the cart's order is to be received.
 */
enum class CartDeliveryType {
    PICKUP,
    PICKUP_NOW,
    PICKUP_RETAIL,
    DELIVERY,
}
