/*
 * Copies a PickupStock's shop id, count and estimate into a domain ShopDeliveryInfo.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.ShopDeliveryInfo

fun PickupStock.toPickupStock(): ShopDeliveryInfo {
    return ShopDeliveryInfo(shopId, count, estimatedDelivery)
}
