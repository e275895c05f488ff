/*
 * The same token request, for a purchase that has no order id yet.
 */
package spay.sdk.domain.model.request

data class PaymentTokenWithPurchaseRequestBody(
    val sessionId: String,
    val paymentId: Int,
    val merchantLogin: String,
    val purchase: Purchase,
    val deviceInfo: String,
    val isBnplEnabled: Boolean?,
)
