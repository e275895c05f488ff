package spay.sdk.domain.model

/**
 * What paying an order with an already issued token needs.
 */
data class PaymentModel(
    val authorization: String,
    val merchantLogin: String,
    val orderId: String,
    val paymentToken: String,
)
