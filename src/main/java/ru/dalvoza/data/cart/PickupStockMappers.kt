/*
 * Exposes the toPickupStock extension as a mapper object call returning ShopDeliveryInfo.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.ShopDeliveryInfo

object PickupStockMapper {
    fun map(stock: PickupStock): ShopDeliveryInfo = stock.toPickupStock()
}
