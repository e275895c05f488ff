package ru.dalvoza.data.order

import ru.dalvoza.domain.order.FullAddressInfo
import geo.GeoPoint

/**
 * Copies the fields one to one; name and unrestrictedName become the address lines, and
 * latitude/longitude are wrapped in a GeoPoint.
 */
fun DeliveryAddress.toOrder(): FullAddressInfo {
    return FullAddressInfo(
        address = name,
        unrestrictedAddress = unrestrictedName,
        isValidForDelivery = isValidForDelivery,
        hasHouse = hasHouse,
        location = GeoPoint(
            latitude = latitude,
            longitude = longitude
        )
    )
}
