package ru.dalvoza.domain.delivery

import address.AddressDetails
import geo.GeoPoint
import ru.dalvoza.domain.shop.MetroStation

/**
 * Where a courier delivery goes: the address line, its point on the map, the metro stations near
 * it and the details typed in beside it.
 */
data class DeliveryAddress(
    val address: String,
    val geoPoint: GeoPoint,
    val metro: List<MetroStation>,
    val addressDetails: AddressDetails,
)
