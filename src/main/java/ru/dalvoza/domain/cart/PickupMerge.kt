package ru.dalvoza.domain.cart

/**
 * Merges two shop maps so that shops in pickupNow get AnyDeliveryDate and the rest get their
 * pickup note as DeliveryDate, or null.
 */
internal fun mergePickup(pickup: Map<ShopId, ShopDeliveryInfo>, pickupNow: Map<ShopId, ShopDeliveryInfo>) =
    (pickupNow.keys + pickup.keys).map { shopId ->
        val delivery = if (pickupNow.containsKey(shopId)) ShopDeliveryDate.AnyDeliveryDate
        else pickup[shopId]?.note?.let(ShopDeliveryDate::DeliveryDate)
        ShopIdWithDeliveryDate(shopId, delivery)
    }
