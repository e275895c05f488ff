/*
 * Computes the distance in metres between two points along the surface of a sphere of fixed
 * radius, using the haversine formula.
 */
package ru.dalvoza.presentation.map

import geo.GeoPoint
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6_371_000.0

/**
 * Great-circle distance to [other] in metres (haversine formula).
 */
internal fun GeoPoint.distanceTo(other: GeoPoint): Double {
    val lat1 = Math.toRadians(latitude)
    val lat2 = Math.toRadians(other.latitude)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(other.longitude - longitude)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
    // Rounding can leave h slightly outside 0..1, where sqrt or asin would give NaN. Example:
    // points one degree of latitude apart come out at about 111,195 m.
    return 2 * EARTH_RADIUS_METERS * asin(sqrt(h.coerceIn(0.0, 1.0)))
}
