package ru.dalvoza.analytics.constants

/**
 * Whether the action an event reports succeeded; [value] is sent with the event.
 */
enum class ActionResult(val value: String) {
    SUCCESS("success"),
    FAILURE("failure"),
}
