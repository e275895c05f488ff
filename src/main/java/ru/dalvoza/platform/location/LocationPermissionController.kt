package ru.dalvoza.platform.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells whether the app may read the device location: either the fine or the coarse permission
 * counts.
 */
class LocationPermissionController(private val context: Context) {

    fun isPermissionGranted(): Boolean =
        PERMISSIONS.any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}
