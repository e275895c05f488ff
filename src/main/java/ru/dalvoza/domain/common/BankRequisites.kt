package ru.dalvoza.domain.common

/**
 * The bank's address as a refund's payment details give it.
 */
data class BankRequisites(
    val city: String,
    val street: String,
    val house: String
)
