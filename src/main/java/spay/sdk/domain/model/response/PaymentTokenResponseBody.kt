package spay.sdk.domain.model.response

/**
 * The token the merchant pays with, and the bank invoice it opened.
 */
data class PaymentTokenResponseBody(
    val paymentToken: String,
    val initiateBankInvoiceId: String?,
)
