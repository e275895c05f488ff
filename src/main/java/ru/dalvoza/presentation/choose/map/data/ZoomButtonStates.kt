package ru.dalvoza.presentation.choose.map.data

/**
 * Whether the zoom-in and zoom-out buttons can be pressed.
 */
data class ZoomButtonStates(
    val zoomInEnabled: Boolean,
    val zoomOutEnabled: Boolean,
)
