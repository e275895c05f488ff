package ru.dalvoza.analytics.constants

/**
 * How an order reaches the customer; [value] is sent with payment events.
 */
enum class DeliveryType(val value: String) {
    PICKUP("pickup"),
    PICKUP_NOW("pickup_now"),
    DELIVERY("delivery"),
}
