package ru.dalvoza.domain.profile

/**
 * The customer's e-mail address as the server answers a change of it.
 */
data class Email(
    val email: String
)
