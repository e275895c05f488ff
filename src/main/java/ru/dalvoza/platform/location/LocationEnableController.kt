package ru.dalvoza.platform.location

import android.content.Context
import android.location.LocationManager

/**
 * Tells whether the device's location setting is switched on.
 */
class LocationEnableController(private val context: Context) {

    fun isLocationEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isLocationEnabled
    }
}
