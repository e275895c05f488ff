/*
 * Maps an entry of the shop list to the domain Shop using only what ShopItemDto carries. type,
 * description and the images stay empty, and working days, holidays and carriers are never filled.
 */
package ru.dalvoza.data.shop

import geo.GeoPoint
import ru.dalvoza.domain.shop.Shop

/**
 * title and displayName are the same value. A null regionId becomes an empty customerId, and
 * services keep only the activities that have names.
 */
object ShopItemMapper {
    /**
     * Only an explicit "CLOSED" state makes the shop closed; the name falls back to the address.
     */
    fun map(item: ShopItemDto): Shop = Shop(
        id = item.id,
        nativeIn = item.extId ?: item.id,
        title = item.name ?: item.address,
        address = item.address,
        schedule = item.workingTime.orEmpty(),
        location = GeoPoint(item.latitude, item.longitude),
        metro = item.metro.orEmpty().map(MetroMapper::toDomain),
        workHolidays = emptyList(),
        workWeekdays = emptyList(),
        customerId = item.regionId.orEmpty(),
        state = if ("CLOSED".equals(item.state, ignoreCase = true)) Shop.State.CLOSED else Shop.State.OPENED,
        displayName = item.name ?: item.address,
        type = null,
        carriers = null,
        services = item.activities?.mapNotNull { it.name },
        description = "",
        images = emptyList(),
        imageId = "",
    )
}
