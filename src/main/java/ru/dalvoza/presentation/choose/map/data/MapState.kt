package ru.dalvoza.presentation.choose.map.data

/**
 * What the map screen shows: where the camera is and what is known about the address under it.
 */
data class MapState(
    val camera: MapCameraState,
    val address: MapAddressState,
)
