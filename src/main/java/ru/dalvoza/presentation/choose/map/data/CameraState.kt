package ru.dalvoza.presentation.choose.map.data

import geo.GeoPoint

/**
 * Camera position handed to the map view.
 */
data class CameraState(
    val location: GeoPoint,
    val zoom: Float,
    val angle: Float,
)
