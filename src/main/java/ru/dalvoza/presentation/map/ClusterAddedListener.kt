/*
 * When MapKit adds a cluster, records it in the map view's cluster map, used as a set, gives it a
 * label and routes its taps to the view's shared tap listener.
 */
package ru.dalvoza.presentation.map

import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener

/**
 * Слушатель добавления кластера
 */
class ClusterAddedListener(private val mapView: ClusteredMarkersMapView) : ClusterListener {

    override fun onClusterAdded(cluster: Cluster) {
        mapView.clusters[cluster] = Unit
        mapView.addClusterLabel(cluster)
        cluster.addClusterTapListener(mapView.clusterTapListener)
    }
}
