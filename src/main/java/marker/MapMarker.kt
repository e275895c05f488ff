package marker

import geo.GeoPoint

/**
 * A marker on the map.
 *
 * @property id identifies the marker among the map's markers
 * @property point where the marker stands
 * @property isActive false draws the marker with the inactive icon
 * @property action runs when the marker is tapped
 */
data class MapMarker(
    val id: String,
    val point: GeoPoint,
    val isActive: Boolean,
    val action: () -> Unit
)
