/*
 * Body of the auth call when the merchant started with an order id; otpCode may be null.
 */
package spay.sdk.domain.model.request

data class AuthWithOrderIdRequestBody(
    val redirectUri: String,
    val composeId: String,
    val otpCode: String?,
    val deviceInfo: String,
    val orderId: String,
    val merchantLogin: String,
    val appPackage: String,
)
