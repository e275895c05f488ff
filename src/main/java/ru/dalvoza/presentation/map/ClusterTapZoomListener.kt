/*
 * On a cluster tap, moves the camera to fit every placemark of the cluster, slightly zoomed out,
 * and consumes the tap.
 */
package ru.dalvoza.presentation.map

import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterTapListener

/**
 * Слушатель тапа на кластер
 * Описывает удаление камеры, чтобы попасть внутрь кластера
 */
class ClusterTapZoomListener(private val mapView: ClusteredMarkersMapView) : ClusterTapListener {

    companion object {

        /**
         * A multiplier below 1 lowers the fitted zoom so that edge placemarks stay inside the
         * view. For example, a fitted zoom of 14 becomes 13.65.
         */
        private const val zoomStep = 0.975f
    }

    override fun onClusterTap(cluster: Cluster): Boolean {
        // The polyline through the placemark points only serves to get their bounding box.
        val bounds = BoundingBoxHelper.getBounds(
            Polyline(cluster.placemarks.map { it.geometry })
        )

        val newCameraPosition = mapView.map.cameraPosition(Geometry.fromBoundingBox(bounds))
        val oldCameraPosition = newCameraPosition.run {
            CameraPosition(target, zoom * zoomStep, azimuth, tilt)
        }
        mapView.moveCamera(oldCameraPosition, true)

        // True marks the tap as handled, so MapKit does not pass it on.
        return true
    }
}
