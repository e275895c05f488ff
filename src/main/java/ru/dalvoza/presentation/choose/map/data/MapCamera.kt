/*
 * Camera location, zoom and angle, grouped under MapCamera.
 */
package ru.dalvoza.presentation.choose.map.data

import geo.GeoPoint

object MapCamera {

    data class CameraPosition(
        val location: GeoPoint,
        val zoom: Float,
        val angle: Float,
    )
}
