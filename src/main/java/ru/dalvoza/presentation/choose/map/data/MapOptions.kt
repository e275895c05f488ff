package ru.dalvoza.presentation.choose.map.data

/**
 * Zoom limits of the map.
 */
data class MapOptions(
    val minZoom: Float,
    val maxZoom: Float,
)
