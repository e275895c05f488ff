package ru.dalvoza.presentation.map

import marker.MapMarker
import kotlinx.collections.immutable.ImmutableList

/**
 * Слой с маркерами
 *
 * @property id идентификатор слоя
 * @property markers маркеры слоя
 */
data class ClusteredMarkerLayer(
    val id: String,
    val markers: ImmutableList<MapMarker>
)
