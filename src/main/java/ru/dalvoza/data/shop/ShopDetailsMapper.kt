/*
 * Maps a full outlet answer to the domain Shop; list entries go through ShopItemMapper instead.
 * nativeIn falls back to the outlet id, and missing optional fields become empty strings or lists.
 * Working days, holidays and carriers are never filled here. The images feed three fields: every
 * URL, the first URL as imageId, and REGULAR photos with captions.
 */
package ru.dalvoza.data.shop

import geo.GeoPoint
import ru.dalvoza.data.promotion.toPromotion
import ru.dalvoza.domain.shop.Brand
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.TypedPhoto

/**
 * displayName prefers the brand, then the mall, then the address. For example, with no brand and
 * mall "X", both title and displayName are "X". State "closed" in any case gives CLOSED; anything
 * else, null included, gives OPENED.
 */
object ShopDetailsMapper {
    /**
     * The outlet's mall (or else its address) is its title; activities become services, the format its type.
     */
    fun map(outlet: Outlet): Shop = Shop(
        id = outlet.id,
        nativeIn = outlet.extId ?: outlet.id,
        title = outlet.mall ?: outlet.address,
        address = outlet.address,
        schedule = outlet.workingTime.orEmpty(),
        location = GeoPoint(outlet.latitude, outlet.longitude),
        metro = outlet.metro.orEmpty().map(MetroMapper::toDomain),
        workHolidays = emptyList(),
        workWeekdays = emptyList(),
        customerId = outlet.regionId.orEmpty(),
        state = if ("CLOSED".equals(outlet.state, ignoreCase = true)) Shop.State.CLOSED else Shop.State.OPENED,
        displayName = outlet.brand?.name ?: outlet.mall ?: outlet.address,
        type = outlet.shopFormat?.name,
        carriers = null,
        services = outlet.activities?.mapNotNull { it.name },
        description = outlet.howToGetText.orEmpty(),
        images = outlet.images.orEmpty().map { it.url },
        imageId = outlet.images?.firstOrNull()?.url.orEmpty(),
        photos = outlet.images.orEmpty().map { TypedPhoto(TypedPhoto.ShopPhotoType.REGULAR, it.url, it.caption, emptyList()) },
        brand = outlet.brand?.name?.let { Brand(it, null) },
        directions = outlet.howToGetText.orEmpty(),
        promotions = outlet.shopPromotions.orEmpty().map { it.toPromotion() },
        link = outlet.shareText.orEmpty(),
    )

    /**
     * Gives the same result as map.
     */
    fun toDomain(outlet: Outlet): Shop = map(outlet)
}
