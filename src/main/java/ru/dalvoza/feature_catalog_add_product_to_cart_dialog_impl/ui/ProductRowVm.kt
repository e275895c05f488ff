/*
 * Bundles a catalog product with its price, optional old-price data and image ratio.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import ru.dalvoza.domain.catalog.Product

data class ProductRowVm(
    val product: Product,
    val price: Double,
    val oldPriceVm: OldPriceVm?,
    val imageRatio: Float
)
