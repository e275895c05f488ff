package ru.dalvoza.location

import geo.GeoPoint

/**
 * A location fix of the device: the point it was taken at.
 */
data class LocationInfo(
    val point: GeoPoint,
)
