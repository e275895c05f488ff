package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

/**
 * Discount for paying online: the percent off and the amount saved, shown under the price.
 */
data class OnlineDiscountState(
    val discountPercent: Int,
    val discountAmount: Double,
)
