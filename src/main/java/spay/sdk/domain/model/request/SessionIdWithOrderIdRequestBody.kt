/*
 * Body that opens a payment session for an existing order id.
 */
package spay.sdk.domain.model.request

data class SessionIdWithOrderIdRequestBody(
    val merchantLogin: String,
    val orderId: String,
    val redirectUri: String,
    val appPackage: String,
)
