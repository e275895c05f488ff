package ru.dalvoza.presentation.map

import marker.MapMarker

/**
 * A marker as drawn on the map: the marker and the icon it is drawn with. It is the user data of
 * the marker's placemark, so a tap finds it.
 */
data class MarkerViewModel(
    val marker: MapMarker,
    val iconType: IconType
) {

    enum class IconType {
        NORMAL,
        SELECTED,
        CURRENT,
        INACTIVE,
        SPECIAL
    }

    fun performAction() {
        marker.action()
    }
}
