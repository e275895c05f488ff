package spay.sdk.domain.model.response

/**
 * One card (or wallet with further cards behind it) the client can pay with.
 */
data class PaymentToolInfo(
    val paymentId: Int,
    val cardNumber: String?,
    val cardLogoUrl: String?,
    val paymentSystemType: String?,
    val productName: String?,
    val countAdditionalCards: Int?,
)
