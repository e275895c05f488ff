package ru.dalvoza.analytics.constants

/**
 * The currency of the amounts an event reports; [value] is its ISO 4217 code.
 */
enum class Currency(val value: String) {
    RUB("RUB"),
}
