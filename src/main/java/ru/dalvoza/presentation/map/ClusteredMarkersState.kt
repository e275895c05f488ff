package ru.dalvoza.presentation.map

import marker.MapMarker

/**
 * Состояние для выгрузки данных на карты через [ClusteredMarkersView]
 */
class ClusteredMarkersState(val view: ClusteredMarkersView) {

    /** Слои */
    var layers: Map<String, ClusteredMarkerLayer> = emptyMap()

    /** Маркеры */
    var markers: Map<String, MapMarker> = emptyMap()

    /** Id нажатого маркера */
    var selectedId: String? = null

    /** Id маркера, на котором могут происходить какие-то действия */
    var currentId: String? = null

    /** Id отображаемых маркеров */
    var visibleIds: Set<String> = emptySet()

    /** Id специальных маркеров */
    var specialIds: Set<String> = emptySet()

    /**
     * Получение типа иконки маркера
     */
    fun iconTypeFor(marker: MapMarker): MarkerViewModel.IconType {
        return marker.id.run {
            // Order sets priority. A special marker stays SPECIAL even when it is selected or
            // current, and selected wins over current. Only a marker matching none of these falls
            // back to isActive.
            when {
                specialIds.contains(this) -> MarkerViewModel.IconType.SPECIAL
                selectedId == this -> MarkerViewModel.IconType.SELECTED
                currentId == this -> MarkerViewModel.IconType.CURRENT
                marker.isActive -> MarkerViewModel.IconType.NORMAL
                else -> MarkerViewModel.IconType.INACTIVE
            }
        }
    }
}
