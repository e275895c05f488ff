/*
 * Converts a full pickup point response into the domain PickupPoint, both as an extension function
 * and through an object wrapper that delegates to it.
 */
package ru.dalvoza.data.pickup_point

import geo.GeoPoint
import pickup.PickupPoint
import ru.dalvoza.data.shop.MetroMapper
import ru.dalvoza.domain.common.Image2

/**
 * Throws IllegalArgumentException for an unknown type; the response's location becomes region,
 * while latitude and longitude form the GeoPoint.
 */
fun PickupPointResponse.toPickupPoint(): PickupPoint {
    return PickupPoint(
        id = id,
        extId = extId,
        type = type.parseType(),
        location = GeoPoint(latitude, longitude),
        name = name,
        address = address,
        region = location,
        workingTime = workingTime,
        isCashOnDelivery = cashOnDelivery,
        images = images.map { Image2(it, null, null, emptyList()) },
        metro = metro.map { MetroMapper.toDomain(it) }
    )
}

object PickupPointMapper {
    fun toPickupPoint(response: PickupPointResponse): PickupPoint = response.toPickupPoint()
}
