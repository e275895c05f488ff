package ru.dalvoza.presentation.map

import marker.MapMarker
import kotlinx.collections.immutable.ImmutableList as b_2

/**
 * Слой с маркерами
 *
 * @property id идентификатор слоя
 * @property markers маркеры слоя
 */
data class ClusteredMarkerLayer(
    val id: String,
    val markers: b_2<MapMarker>
)
