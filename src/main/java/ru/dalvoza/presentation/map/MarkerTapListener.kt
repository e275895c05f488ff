/*
 * On a tap, runs the action of the MarkerViewModel stored as the object's user data, if there is
 * one, and always consumes the tap.
 */
package ru.dalvoza.presentation.map

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener

/**
 * Обработчик нажатий на маркеры кластеров
 */
class MarkerTapListener(private val mapView: ClusteredMarkersMapView) : MapObjectTapListener {

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // post defers the action until after MapKit's tap callback returns.
        mapView.post { (mapObject.userData as? MarkerViewModel)?.performAction() }

        return true
    }
}
