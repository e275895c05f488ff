package spay.sdk.data.dto

/**
 * What the merchant passed to pay an order the bank already knows.
 */
data class MerchantDataWithOrderId(
    val authorization: String,
    val merchantLogin: String,
    val orderId: String,
    val appPackage: String,
    val orderNumber: String?,
)
