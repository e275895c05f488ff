package ru.dalvoza.domain.device.location

/**
 * A point on the map in degrees, as the backend reports it.
 */
data class Location(
    val latitude: Double,
    val longitude: Double,
)
