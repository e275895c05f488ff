package ru.dalvoza.domain.order

/**
 * What the Sberbank payment needs to open: the order, its bank invoice, the page to pay on and
 * the merchant's credentials.
 */
data class SberbankPaymentSettings(
    val orderId: String,
    val bankInvoiceId: String,
    val paymentUrl: String,
    val merchantLogin: String?,
    val apiKey: String,
)
