/*
 * Body that opens a payment session for a purchase.
 */
package spay.sdk.domain.model.request

data class SessionIdWithPurchaseRequestBody(
    val merchantLogin: String,
    val purchase: Purchase,
    val redirectUri: String,
    val appPackage: String,
)
