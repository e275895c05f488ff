package ru.dalvoza.domain.order

/**
 * How an order reaches the customer.
 */
enum class OrderDeliveryType {
    PICKUP,
    PICKUP_NOW,
    DELIVERY,
}
