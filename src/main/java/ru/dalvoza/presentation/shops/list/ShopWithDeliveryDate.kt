/*
 * Pairs a shop with a delivery date that may be absent.
 */
package ru.dalvoza.presentation.shops.list

import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.Shop

data class ShopWithDeliveryDate(
    val shop: Shop,
    val shopDeliveryDate: ShopDeliveryDate?
)
