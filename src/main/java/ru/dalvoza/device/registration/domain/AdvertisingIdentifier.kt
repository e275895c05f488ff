/*
 * Pairs a possibly null advertising id with the user's limit-ad-tracking flag.
 */
package ru.dalvoza.device.registration.domain

data class AdvertisingIdentifier(
    val id: String?,
    val isLimitAdTrackingEnabled: Boolean
)
