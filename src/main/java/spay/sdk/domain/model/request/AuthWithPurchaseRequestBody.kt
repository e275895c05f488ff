/*
 * Body of the auth call for a purchase with no order id yet; bankInvoiceId and otpCode may be
 * null.
 */
package spay.sdk.domain.model.request

data class AuthWithPurchaseRequestBody(
    val redirectUri: String,
    val bankInvoiceId: String?,
    val composeId: String,
    val otpCode: String?,
    val deviceInfo: String,
    val purchase: Purchase,
    val merchantLogin: String,
    val appPackage: String,
)
