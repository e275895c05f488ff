/*
 * Pairs a price with an integer discount percentage for display.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

data class OldPriceVm(
    val price: Double,
    val discountPercent: Int
)
