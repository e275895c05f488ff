package ru.dalvoza.analytics.constants

/**
 * Kind of the item an event is about.
 */
enum class ItemType(val value: String) {
    ORDER("order"),
    PRODUCT("product"),
    PROMOTION("promotion"),
}
