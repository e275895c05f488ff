package settings

import android.content.Context
import android.location.LocationManager

/** Tells whether the device's location service is switched on. */
class LocationSettingsChecker(private val context: Context) {

    fun isLocationEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isLocationEnabled
    }
}
