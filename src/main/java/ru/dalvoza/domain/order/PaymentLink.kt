package ru.dalvoza.domain.order

/**
 * A started payment: its id and the page where the customer pays.
 */
data class PaymentLink(
    val paymentId: String,
    val url: String,
)
