/*
 * Shows map markers on a map and keeps their placemarks, visibility, icons, selection and camera
 * in step, grouping the placemarks into clusters while clustering is on. Every marker becomes a
 * placemark in one clusterized collection. Both showMarkers and setLayers end in showLayers, which
 * rebuilds all placemarks and the id maps. Visibility changes go through updateVisibility, and
 * icon changes go through refreshIcon and setMarkerIcon. Both read icon types from the
 * ClusteredMarkersState shared with this view. Camera moves and visibility changes recluster. The
 * view must observe a lifecycle so that onStart and onStop reach the underlying MapView.
 */
package ru.dalvoza.presentation.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import marker.MapMarker

/**
 * Map with markers grouped into layers and, while zoomed out, into clusters. Each placemark carries
 * its [MarkerViewModel] as user data, so a tap runs the marker's action.
 */
class ClusteredMarkersMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MapView(context, attrs), ClusteredMarkersView, DefaultLifecycleObserver {

    private companion object {
        const val DEFAULT_LAYER = "default"
        /**
         * Passed to clusterPlacemarks on every recluster, as its radius and minimum zoom
         * arguments.
         */
        const val CLUSTER_RADIUS = 60.0
        const val CLUSTER_MIN_ZOOM = 15
        const val CAMERA_ANIMATION_SECONDS = 0.3f
        /**
         * A floor for showMyLocation. From zoom 10 it moves to 14, while from zoom 16 it stays at
         * 16.
         */
        const val MY_LOCATION_ZOOM = 14f
        /**
         * A cap for showArea. A framing at zoom 13 is shown at 10.
         */
        const val AREA_MAX_ZOOM = 10f
    }

    /** Clusters formed by the last clustering; only the keys are used. */
    val clusters: MutableMap<Cluster, Unit> = LinkedHashMap()

    /** Shared by every cluster: a tap zooms in on the cluster. */
    val clusterTapListener: ClusterTapListener = ClusterTapZoomListener(this)

    /**
     * One listener instance is added to every placemark created in showLayers.
     */
    private val markerTapListener = MarkerTapListener(this)
    private val collection: ClusterizedPlacemarkCollection =
        map.mapObjects.addClusterizedPlacemarkCollection(ClusterAddedListener(this))

    /**
     * Holds markers by id, layers, special ids, the selected id and the visible ids. Each setter
     * below updates it before refreshing icons, so icon types are computed from the new state.
     */
    private val state = ClusteredMarkersState(this)
    /**
     * Keyed by marker id and rebuilt on every showLayers. If an id occurs twice, the last
     * placemark and layer win here and in layerOfMarker.
     */
    private val placemarks = LinkedHashMap<String, PlacemarkMapObject>()
    private val layerOfMarker = HashMap<String, String>()
    /**
     * Unlike placemarks, the hidden and highlighted sets survive a rebuild. They are applied again
     * to the new placemarks.
     */
    private val hiddenLayerIds = HashSet<String>()
    private var hiddenMarkerIds: Set<String> = emptySet()
    private var highlightedMarkerIds: Set<String> = emptySet()
    /**
     * The list last passed to setLayers. showMarkers resets it to null, so the next setLayers
     * always redraws, even with an equal list.
     */
    private var shownLayers: List<ClusteredMarkerLayer>? = null
    private var clusteringEnabled = true
    private var iconResources: Map<MarkerViewModel.IconType, Int?> = emptyMap()

    /** Colour of the circle drawn behind a cluster's marker count. */
    var clusterBackgroundColor: Int = Color.GRAY

    override fun showMarkers(markers: List<MapMarker>, isCluster: Boolean) {
        // Markers that come already clustered are shown as they are.
        clusteringEnabled = !isCluster
        shownLayers = null
        // All markers go into one layer, DEFAULT_LAYER. setLayerVisible(DEFAULT_LAYER, false)
        // therefore hides them all.
        showLayers(arrayListOf(ClusteredMarkerLayerVm(DEFAULT_LAYER, markers.map { MarkerViewModel(it, MarkerViewModel.IconType.NORMAL) })))
    }

    /**
     * The icon type inside each incoming MarkerViewModel is ignored. Each placemark's type is
     * recomputed by iconTypeFor from the current state and highlights.
     */
    override fun showLayers(layers: ArrayList<ClusteredMarkerLayerVm>) {
        collection.clear()
        placemarks.clear()
        layerOfMarker.clear()
        // Set before any placemark is built, so later refreshIcon, setMarkerIcon and select calls
        // can find every marker by id.
        state.markers = layers.flatMap { it.markers }.associate { it.marker.id to it.marker }
        for (layer in layers) {
            for (viewModel in layer.markers) {
                val marker = viewModel.marker
                val type = iconTypeFor(marker)
                val placemark = collection.addPlacemark(marker.point.toPoint(), iconFor(type))
                placemark.userData = MarkerViewModel(marker, type)
                placemark.addTapListener(markerTapListener)
                placemarks[marker.id] = placemark
                layerOfMarker[marker.id] = layer.id
            }
        }
        // Applies the kept hidden layers and markers to the new placemarks, then reclusters.
        updateVisibility()
    }

    /**
     * Shows [layers] unless the same list is already shown; markers get their icons from the
     * current selection, highlighted and special ids.
     */
    fun setLayers(layers: List<ClusteredMarkerLayer>) {
        // Kotlin list equality compares elements, so an equal new list skips the whole rebuild.
        if (layers == shownLayers) return
        shownLayers = layers
        // Turns clustering back on if showMarkers turned it off for pre-clustered markers.
        clusteringEnabled = true
        state.layers = layers.associateBy { it.id }
        showLayers(ArrayList(layers.map { layer ->
            ClusteredMarkerLayerVm(layer.id, layer.markers.map { MarkerViewModel(it, MarkerViewModel.IconType.NORMAL) })
        }))
    }

    /** Only the layers named here are shown. */
    fun setVisibleLayers(layerIds: Collection<String>) {
        // Only layers that have markers are considered. With layers a, b and c shown, passing [a]
        // hides {b, c}, and ids not shown are ignored.
        val hidden = layerOfMarker.values.toSet() - layerIds.toSet()
        if (hidden == hiddenLayerIds) return
        hiddenLayerIds.clear()
        hiddenLayerIds.addAll(hidden)
        updateVisibility()
    }

    fun setHiddenMarkers(ids: Set<String>) {
        if (ids == hiddenMarkerIds) return
        hiddenMarkerIds = ids
        updateVisibility()
    }

    fun setHighlightedMarkers(ids: Set<String>) {
        if (ids == highlightedMarkerIds) return
        // The union redraws both newly highlighted and no-longer-highlighted ids. Going from {1,2}
        // to {2,3} refreshes 1, 2 and 3.
        val changed = ids + highlightedMarkerIds
        highlightedMarkerIds = ids
        changed.forEach(::refreshIcon)
    }

    fun setIconResources(resources: Map<MarkerViewModel.IconType, Int?>) {
        if (resources == iconResources) return
        iconResources = resources
        placemarks.keys.forEach(::refreshIcon)
    }

    override fun setLayerVisible(layerId: String, visible: Boolean) {
        // add and remove report whether the set changed, so repeating a call does not recompute
        // visibility.
        val changed = if (visible) hiddenLayerIds.remove(layerId) else hiddenLayerIds.add(layerId)
        if (changed) updateVisibility()
    }

    override fun setSpecialIds(ids: Set<String>) {
        if (ids == state.specialIds) return
        // As with highlights, the old and new ids are both refreshed so that dropped ids lose the
        // special icon.
        val changed = ids + state.specialIds
        state.specialIds = ids
        changed.forEach(::refreshIcon)
    }

    override fun setMarkerIcon(id: String, type: MarkerViewModel.IconType, animated: Boolean) {
        // An id with no placemark, or missing from state, leaves everything as is.
        val placemark = placemarks[id] ?: return
        val marker = state.markers[id] ?: return
        placemark.setIcon(iconFor(type))
        // The user data is replaced too, so a later tap sees the new icon type.
        placemark.userData = MarkerViewModel(marker, type)
    }

    /** Marks the marker as selected and moves the camera to it. */
    fun select(markerId: String, layerId: String) {
        // Does nothing unless the marker is known and belongs to layerId.
        if (layerOfMarker[markerId] != layerId) return
        val previous = state.selectedId
        state.selectedId = markerId
        // The previous marker is refreshed after the new id is stored, so it is redrawn without
        // its selected icon.
        previous?.let(::refreshIcon)
        refreshIcon(markerId)
        state.markers[markerId]?.let { marker ->
            val camera = map.cameraPosition
            // Only the target changes; zoom, azimuth and tilt are kept.
            moveCamera(CameraPosition(marker.point.toPoint(), camera.zoom, camera.azimuth, camera.tilt), true)
        }
    }

    /** Clears the selection if the selected marker is in [layerId]. */
    fun clearSelection(layerId: String, animated: Boolean) {
        val selected = state.selectedId ?: return
        // A selection in another layer is left as is.
        if (layerOfMarker[selected] != layerId) return
        state.selectedId = null
        state.markers[selected]?.let { setMarkerIcon(selected, iconTypeFor(it), animated) }
    }

    fun moveCamera(position: CameraPosition, animated: Boolean) {
        if (animated) {
            map.move(position, Animation(Animation.Type.SMOOTH, CAMERA_ANIMATION_SECONDS), null)
        } else {
            map.move(position)
        }
        // Reclustering runs as soon as the move starts, not when an animated move ends.
        recluster()
    }

    fun moveCamera(position: CameraPosition, onCameraMoveFinished: (() -> Unit)?) {
        map.move(position, Animation(Animation.Type.SMOOTH, CAMERA_ANIMATION_SECONDS)) { _ ->
            onCameraMoveFinished?.invoke()
        }
        recluster()
    }

    /**
     * Moves the camera to the device's last known location, at no less than [MY_LOCATION_ZOOM].
     * Does nothing without a location permission or a known location.
     */
    @SuppressLint("MissingPermission")
    fun showMyLocation() {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // Takes the last known fix of each enabled provider and uses the newest. With no provider
        // or no fix it returns without moving.
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        val camera = map.cameraPosition
        moveCamera(
            CameraPosition(Point(location.latitude, location.longitude), maxOf(camera.zoom, MY_LOCATION_ZOOM), camera.azimuth, camera.tilt),
            true
        )
    }

    /** Frames all [points], zoomed in no further than [AREA_MAX_ZOOM]. */
    fun showArea(points: List<geo.GeoPoint>) {
        // Bounds of all points by minimum and maximum latitude and longitude. One point gives a
        // zero-size box, and an empty list makes minOf throw NoSuchElementException.
        val box = BoundingBox(
            Point(points.minOf { it.latitude }, points.minOf { it.longitude }),
            Point(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        )
        val framed = map.cameraPosition(Geometry.fromBoundingBox(box))
        // Azimuth and tilt are reset to 0, and the move is not animated.
        moveCamera(CameraPosition(framed.target, minOf(framed.zoom, AREA_MAX_ZOOM), 0f, 0f), false)
    }

    fun zoomBy(delta: Float) {
        val camera = map.cameraPosition
        // Zoom is clamped at 0, so 0.5 with a delta of -1 gives 0.
        moveCamera(CameraPosition(camera.target, (camera.zoom + delta).coerceAtLeast(0f), camera.azimuth, camera.tilt), true)
    }

    /** Turns the map north up. */
    fun resetRotation() {
        val camera = map.cameraPosition
        moveCamera(CameraPosition(camera.target, camera.zoom, 0f, camera.tilt), true)
    }

    /** Draws the number of markers in the cluster on it. */
    fun addClusterLabel(cluster: Cluster) {
        // The label is the cluster's placemark count, drawn on clusterBackgroundColor.
        cluster.appearance.setIcon(ClusterTextImageProvider(context, clusterBackgroundColor, cluster.size.toString()))
    }

    override fun onStart(owner: LifecycleOwner) {
        // These calls go to MapView's own onStart and onStop.
        onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStop()
    }

    private fun updateVisibility() {
        val visible = HashSet<String>()
        placemarks.forEach { (id, placemark) ->
            val shown = layerOfMarker[id] !in hiddenLayerIds && id !in hiddenMarkerIds
            placemark.isVisible = shown
            if (shown) visible.add(id)
        }
        // Replaced with a fresh set on each call.
        state.visibleIds = visible
        recluster()
    }

    private fun recluster() {
        // Emptied before each clustering pass, including when clustering is off.
        clusters.clear()
        if (clusteringEnabled) {
            collection.clusterPlacemarks(CLUSTER_RADIUS, CLUSTER_MIN_ZOOM)
        }
    }

    private fun refreshIcon(id: String) {
        val marker = state.markers[id] ?: return
        setMarkerIcon(id, iconTypeFor(marker), false)
    }

    /** Highlighted markers are drawn as current, unless special or selected. */
    private fun iconTypeFor(marker: MapMarker): MarkerViewModel.IconType {
        val type = state.iconTypeFor(marker)
        val outranksCurrent = type == MarkerViewModel.IconType.SPECIAL || type == MarkerViewModel.IconType.SELECTED
        // For example, a highlighted NORMAL marker is drawn as CURRENT, while a highlighted
        // SELECTED one stays SELECTED.
        return if (!outranksCurrent && marker.id in highlightedMarkerIds) MarkerViewModel.IconType.CURRENT else type
    }

    /**
     * A type with no resource falls back to NORMAL's. If NORMAL has none either, the icon is null.
     */
    private fun iconFor(type: MarkerViewModel.IconType): ImageProvider? =
        (iconResources[type] ?: iconResources[MarkerViewModel.IconType.NORMAL])?.let { ImageProvider.fromResource(context, it) }

    private fun geo.GeoPoint.toPoint() = Point(latitude, longitude)
}
