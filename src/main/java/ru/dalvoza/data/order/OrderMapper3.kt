package ru.dalvoza.data.order

import ru.dalvoza.domain.order.FullAddressInfo
import geo.GeoPoint

/**
 * Copies the fields one to one. hasHouse becomes isHasHouse, and latitude/longitude are wrapped in
 * a GeoPoint.
 */
fun DeliveryAddress.toOrder(): FullAddressInfo {
    return FullAddressInfo(
        name = name,
        unrestrictedName = unrestrictedName,
        isValidForDelivery = isValidForDelivery,
        isHasHouse = hasHouse,
        geoPoint = GeoPoint(
            latitude = latitude,
            longitude = longitude
        )
    )
}
