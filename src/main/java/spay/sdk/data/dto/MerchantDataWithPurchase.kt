package spay.sdk.data.dto

import spay.sdk.domain.model.request.Purchase

/**
 * What the merchant passed to pay a purchase the bank registers as a new order.
 */
data class MerchantDataWithPurchase(
    val authorization: String,
    val merchantLogin: String,
    val purchase: Purchase,
    val appPackage: String,
)
