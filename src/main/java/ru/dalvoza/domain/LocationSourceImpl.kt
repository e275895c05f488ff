/*
 * Adapts GetCurrentLocation to LocationSource; the map only widens each point to the nullable
 * type.
 */
package ru.dalvoza.domain

import geo.GeoPoint
import ru.dalvoza.location.domain.GetCurrentLocation

class LocationSourceImpl(
    private val getCurrentLocation: GetCurrentLocation
) : LocationSource {
    override fun getLocation(): io.reactivex.Single<GeoPoint?> = getCurrentLocation.execute(Empty).map<GeoPoint?> { it }
}
