package ru.dalvoza.presentation.map

import marker.MapMarker
import ru.dalvoza.presentation.base.BaseView

/**
 * The map view is given markers either as a flat list or as layers. Icons and visibility are then
 * changed by marker or layer id.
 */
interface ClusteredMarkersView : BaseView {

    /**
     * Отображение маркеров на карте
     *
     * @param markers маркеры
     * @param isCluster true, если маркеры уже кластеризованы, иначе false
     */
    fun showMarkers(markers: List<MapMarker>, isCluster: Boolean)

    /**
     * Отображение маркеров на карте в формате слоев
     *
     * @param layers слои маркеров
     */
    fun showLayers(layers: ArrayList<ClusteredMarkerLayerVm>)

    /**
     * Скрытие и отображение маркеров слоя
     *
     * @param layerId идентификатор слоя
     * @param visible флаг видимости маркеров слоя
     */
    fun setLayerVisible(layerId: String, visible: Boolean)

    /**
     * Установка специальных маркеров
     *
     * @param ids спписок идентификаторв специальных маркеров
     */
    fun setSpecialIds(ids: Set<String>)

    /**
     * Обноаление иконки маркера
     *
     * @param id идентификатор маркера
     * @param type тип иконки
     * @param animated нужно ли анимировать смену маркера
     */
    fun setMarkerIcon(id: String, type: MarkerViewModel.IconType, animated: Boolean)
}
