/*
 * Holds what one cart item row shows: optional badges, count and size, image ratio, and a callback
 * for choosing a shop.
 */
package ru.pridano.design.compose.designsystem.cart

import text.Badge

data class BaseItemState(
    val article: Badge?,
    val title: String,
    val imageUrl: String?,
    val price: Badge?,
    val count: Int?,
    val size: String?,
    val oldPrice: Badge?,
    val promocode: Badge?,
    val discount: Badge?,
    val shopsCount: Int?,
    val imageRatio: Float,
    val onSelectShopForProduct: () -> Unit
)
