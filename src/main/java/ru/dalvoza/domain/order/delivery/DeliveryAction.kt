package ru.dalvoza.domain.order.delivery

/**
 * What the customer may do with a delivery.
 */
enum class DeliveryAction {
    CONFIRM,
}
