package ru.dalvoza.presentation.map

import marker.MapMarker
import kotlinx.collections.immutable.ImmutableList as b_2

/**
 * Returns the layer's markers as they are, with no filtering or copying.
 */
private object LayerMarkersSelector : (ClusteredMarkerLayer) -> b_2<MapMarker> {

    override fun invoke(layer: ClusteredMarkerLayer) = layer.markers
}
