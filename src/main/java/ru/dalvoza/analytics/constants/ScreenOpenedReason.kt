package ru.dalvoza.analytics.constants

/**
 * Why a screen was opened, when it was not by the user's own navigation.
 */
enum class ScreenOpenedReason(val value: String) {
    DEEPLINK("deeplink"),
    PUSH("push"),
}
