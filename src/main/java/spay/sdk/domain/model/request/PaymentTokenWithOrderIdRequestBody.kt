/*
 * Body that asks for a payment token for an order id, paying with payment tool paymentId.
 */
package spay.sdk.domain.model.request

data class PaymentTokenWithOrderIdRequestBody(
    val sessionId: String,
    val paymentId: Int,
    val merchantLogin: String,
    val orderId: String,
    val deviceInfo: String,
    val isBnplEnabled: Boolean?,
)
