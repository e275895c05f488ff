package ru.dalvoza.analytics.constants

/**
 * The part of the app an event comes from; [value] is sent with every event.
 * [APP] is for events not tied to one part, such as plain screen views.
 */
enum class AnalyticsView(val value: String) {
    APP("app"),
    CART("cart"),
    CATALOG("catalog"),
    ORDER_DETAILS("order_details"),
    ORDER_LIST("order_list"),
    PRODUCT("product"),
    PROMOTION_DETAILS("promotion_details"),
    SPLASH("splash"),
}
