package ru.dalvoza.analytics.constants

/**
 * The part of the cart a product is shown in; [value] is sent with cart events.
 */
enum class CartSection(val value: String) {
    DELIVERY("delivery"),
    PICKUP_NOW("pickup_now"),
    UNAVAILABLE("unavailable"),
}
