package ru.dalvoza.analytics.constants

/**
 * How the campaign link reached the app; [value] is sent with campaign events.
 */
enum class CampaignSource(val value: String) {
    DEEPLINK("deeplink"),
    PUSH("push"),
    REFERRER("referrer"),
}
