package ru.dalvoza.presentation.map.compose

import geo.GeoPoint

/**
 * A command for [ClusteredMarkersMap], sent through its events flow.
 */
sealed interface MapEvent {

    data object ZoomIn : MapEvent

    data object ZoomOut : MapEvent

    /** Turns the map north up. */
    data object ResetRotation : MapEvent

    /** Moves the camera to the device's last known location, if the app may read it. */
    data object ShowMyLocation : MapEvent

    /**
     * Moves the camera to [point] at [zoom], smoothly when [animated]; [onCameraMoveFinished] runs
     * when it gets there.
     */
    data class MoveCamera(
        val point: GeoPoint,
        val zoom: Float,
        val onCameraMoveFinished: (() -> Unit)? = null,
        val animated: Boolean = true
    ) : MapEvent {
        constructor(point: GeoPoint, zoom: Float, animated: Boolean) : this(point, zoom, null, animated)
    }

    /** Selects the marker [markerId] of the layer [layerId]. */
    data class Select(val markerId: String, val layerId: String) : MapEvent

    /** Clears the selection in the layer [layerId]. */
    data class Clear(val layerId: String, val animated: Boolean) : MapEvent

    /** Moves the camera to [point], keeping the zoom. */
    data class MoveTo(val point: GeoPoint) : MapEvent

    /** Frames every marker of the map. */
    data object ShowAll : MapEvent
}
