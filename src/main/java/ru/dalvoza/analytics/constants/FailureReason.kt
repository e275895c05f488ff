package ru.dalvoza.analytics.constants

/**
 * Why a purchase failed; [value] is sent with the failure event.
 */
enum class FailureReason(val value: String) {
    CANCELLED("cancelled"),
    ERROR("error"),
}
