package geolocation

import geo.GeoPoint

/**
 * One position reported by the platform's location services.
 */
data class LocationFix(val point: GeoPoint)
