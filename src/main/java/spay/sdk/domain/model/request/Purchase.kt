package spay.sdk.domain.model.request

/**
 * What the merchant sells when it has no order id yet: the amount in kopecks, its currency code
 * and the merchant's own order number.
 */
data class Purchase(
    val amount: Long,
    val currency: String,
    val orderNumber: String?,
)
