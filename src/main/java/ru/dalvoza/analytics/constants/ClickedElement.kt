package ru.dalvoza.analytics.constants

/**
 * The element a click event reports; [value] is sent with the event.
 */
enum class ClickedElement(val value: String) {
    PROMO_CODE("promo_code"),
    TAKE_PART("take_part"),
}
