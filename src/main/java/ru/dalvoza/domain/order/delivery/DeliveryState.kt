package ru.dalvoza.domain.order.delivery

/**
 * Where a delivery of an order stands.
 */
enum class DeliveryState {
    NEW,
    READY,
    PICKUP,
    DELIVERED,
    DONE,
    CANCELED,
    REJECTED,
}
