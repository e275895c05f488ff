package ru.dalvoza.presentation.map

/**
 * Список маркеров
 *
 * @property id идентификатор описания списка данных
 * @property markers маркеры
 */
data class ClusteredMarkerLayerVm(
    val id: String,
    val markers: List<MarkerViewModel>
)
