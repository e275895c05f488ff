package ru.dalvoza.data.order

/**
 * Delivery types as the API writes them; [UNKNOWN] stands for any value the app does not know.
 */
enum class DeliveryType(val value: String) {
    PICKUP("pickup"),
    PICKUP_NOW("pickup_now"),
    PICKUP_RETAIL("pickup_retail"),
    DELIVERY("delivery"),
    UNKNOWN(""),
}
