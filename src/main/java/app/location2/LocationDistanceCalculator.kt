/*
 * Measures the distance between two geographic points with the Android location API and returns it
 * in meters as a Double.
 */
package app.location2

import android.location.Location
import geo.GeoPoint
import geo.LocationCalculator

class LocationDistanceCalculator : LocationCalculator {

    override fun distance(
        from: GeoPoint,
        to: GeoPoint
    ): Double {

        // One slot is enough because distanceBetween writes the distance into the first slot and
        // fills bearing slots only if they exist.
        val results = FloatArray(1)
        Location.distanceBetween(
            from.latitude,
            from.longitude,
            to.latitude,
            to.longitude,
            results
        )

        return results[0].toDouble()
    }
}
