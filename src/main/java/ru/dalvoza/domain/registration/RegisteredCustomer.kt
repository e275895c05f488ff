package ru.dalvoza.domain.registration

/**
 * The customer this device is registered for.
 */
data class RegisteredCustomer(
    val customerId: String
)
