/*
 * The presenter splits this store camera into CameraState and ZoomButtonsState.
 */
package ru.dalvoza.presentation.choose.map.data

import geo.GeoPoint

data class MapCameraState(
    val location: GeoPoint,
    val zoom: Float,
    val angle: Float,
    val zoomButtonStates: ZoomButtonStates,
)
