package ru.dalvoza.pickup_point.ui

import immutable.ReadOnlyList
import immutable.ReadOnlySet
import ru.dalvoza.presentation.map.ClusteredMarkerLayer

/**
 * Marker layers, with which layers show and which markers are hidden or highlighted, by id.
 */
data class MapState(
    val layers: ReadOnlyList<ClusteredMarkerLayer>,
    val visibleLayerIds: ReadOnlyList<String>,
    val hiddenMarkerIds: ReadOnlySet<String>,
    val highlightedMarkerIds: ReadOnlySet<String>
)
