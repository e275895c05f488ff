package ru.dalvoza.presentation.map.compose

import androidx.compose.runtime.AbstractApplier
import com.yandex.mapkit.map.Map
import ru.dalvoza.presentation.map.ClusteredMarkersMapView

/**
 * Applier of the map's own composition. Its content ([MapUpdater]) emits no nodes: it writes the
 * parameters into [mapView] from effects, so there is nothing to insert, move or remove.
 */
internal class MapApplier(
    val map: Map,
    val mapView: ClusteredMarkersMapView
) : AbstractApplier<Any>(map) {

    override fun insertTopDown(index: Int, instance: Any) {
    }

    override fun insertBottomUp(index: Int, instance: Any) {
    }

    override fun remove(index: Int, count: Int) {
    }

    override fun move(from: Int, to: Int, count: Int) {
    }

    override fun onClear() {
    }
}
