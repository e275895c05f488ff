/*
 * A function object that maps a layer to its marker list. Being private, it can only be used
 * inside this file.
 */
package ru.dalvoza.presentation.map

import marker.MapMarker
import kotlinx.collections.immutable.ImmutableList

private object LayerMarkersSelector : (ClusteredMarkerLayer) -> ImmutableList<MapMarker> {

    override fun invoke(layer: ClusteredMarkerLayer) = layer.markers
}
