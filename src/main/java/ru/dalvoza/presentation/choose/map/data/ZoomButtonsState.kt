package ru.dalvoza.presentation.choose.map.data

/**
 * Whether the map view's zoom-in and zoom-out buttons are enabled.
 */
data class ZoomButtonsState(
    val zoomInEnabled: Boolean,
    val zoomOutEnabled: Boolean,
)
