package spay.sdk.domain.model.request

/**
 * Pays an order with a payment token; fields carries extra values such as the client's ip.
 */
data class PaymentOrderRequestBody(
    val requestId: String,
    val merchantLogin: String,
    val orderId: String,
    val paymentToken: String,
    val fields: Map<String, String>?,
)
