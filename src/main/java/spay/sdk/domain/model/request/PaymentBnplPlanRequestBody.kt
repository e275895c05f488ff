/*
 * Body that asks for the instalment plan of an order within a session.
 */
package spay.sdk.domain.model.request

data class PaymentBnplPlanRequestBody(
    val sessionId: String,
    val merchantLogin: String,
    val orderId: String,
)
