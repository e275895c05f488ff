package ru.dalvoza.domain.registration

/**
 * Whether this device's notifications are bound to the customer on the server.
 */
data class NotificationsResult(
    val customerId: String,
    val isBound: Boolean
)
