/*
 * Turns each location result into a LocationFix with latitude and longitude only, taken from the
 * latest location in the result. A result without a latest location is dropped, and nothing is
 * passed on.
 */
package ru.dalvoza.platform.gms.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import geo.GeoPoint
import geolocation.LocationFix

class LocationUpdateCallback(private val supplier: (LocationFix) -> Unit) :
    LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val lastLocation = result.lastLocation ?: return
        // Accuracy is read but not passed on.
        lastLocation.accuracy
        supplier(
            LocationFix(
                GeoPoint(lastLocation.latitude, lastLocation.longitude),
            )
        )
    }
}
