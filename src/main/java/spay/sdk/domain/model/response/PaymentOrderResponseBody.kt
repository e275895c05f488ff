package spay.sdk.domain.model.response

/**
 * Answer of the payment order call: the order the gateway paid and where to return afterwards.
 */
data class PaymentOrderResponseBody(
    val orderId: String?,
    val returnUrl: String?,
)
