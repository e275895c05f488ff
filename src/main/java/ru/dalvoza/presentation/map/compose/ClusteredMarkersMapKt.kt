/*
 * Shows clustered markers on a native map view inside Compose, or an empty box in preview. One map
 * view is remembered per call site and shared by an event collector, by camera effects for the
 * city and the centred markers, by a lifecycle observer and by a child composition. That child
 * composition runs MapUpdater through MapApplier to push layers, marker sets, gesture flags and
 * icons onto the view. Parameters reach it through state holders, so it is set up once and
 * recomposes in place; it is disposed when the map leaves composition.
 */
package ru.dalvoza.presentation.map.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.mapkit.geometry.Point
import geo.GeoPoint
import com.yandex.mapkit.map.CameraPosition
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import ru.dalvoza.presentation.map.ClusteredMarkersMapView
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun ClusteredMarkersMap(
    layers: ImmutableList<ClusteredMarkerLayer>,
    modifier: Modifier = Modifier,
    visibleLayerIds: ImmutableList<String> = layers.map(ClusteredMarkerLayer::id).toImmutableList(),
    hiddenMarkerIds: ImmutableSet<String> = persistentSetOf(),
    highlightedMarkerIds: ImmutableSet<String> = persistentSetOf(),
    specialMarkerIds: ImmutableSet<String> = persistentSetOf(),
    centerMarkersIds: ImmutableSet<String> = persistentSetOf(),
    // Points of the city the map opens on: the camera first frames them all.
    city: ImmutableList<GeoPoint> = persistentListOf(),
    // This map draws no location dot or zoom buttons of its own; both stay off whatever is passed.
    myLocationEnabled: Boolean = false,
    zoomControlsEnabled: Boolean = false,
    scrollGesturesEnabled: Boolean = true,
    tiltGesturesEnabled: Boolean = true,
    zoomGesturesEnabled: Boolean = true,
    rotateGesturesEnabled: Boolean = true,
    events: Flow<MapEvent> = emptyFlow(),
    clusterBackgroundColor: Color = localNewColors.current.colorV,
    normalMarkerIconRes: Int? = null,
    selectedMarkerIconRes: Int? = null,
    inactiveMarkerIconRes: Int? = null,
    currentMarkerIconRes: Int? = null,
    specialMarkerIconRes: Int? = null
) {
    // Returns before the map view is created, so previews never build the native view or subscribe
    // to events.
    if (LocalInspectionMode.current) {
        // В режиме preview рисуем пустую область.
        Box(modifier = modifier)
        return
    }

    val context = LocalContext.current
    // Created once and reused, so the events, the lifecycle observer and the applier all act on
    // the same view that AndroidView hosts.
    val view = remember {
        ClusteredMarkersMapView(context)
    }

    // The collector below restarts only when events changes, so ShowAll reads layers through this
    // state to get the latest list instead of the one captured at launch.
    val currentLayers by rememberUpdatedState(layers)
    // With collectLatest, a new event cancels the handling of the previous one if that is still
    // suspended.
    LaunchedEffect(events) {
        events.collectLatest { event ->
            when (event) {
                MapEvent.ZoomIn -> view.zoomBy(1f)
                MapEvent.ZoomOut -> view.zoomBy(-1f)
                MapEvent.ResetRotation -> view.resetRotation()
                MapEvent.ShowMyLocation -> view.showMyLocation()
                is MapEvent.MoveCamera -> {
                    // Tilt and azimuth are set to 0, so any rotation or tilt the user applied is
                    // dropped on this move.
                    val position = CameraPosition(
                        Point(event.point.latitude, event.point.longitude),
                        event.zoom,
                        0f,
                        0f
                    )
                    // When animated, the finish callback is handed to the view; otherwise the jump
                    // is made and the callback, if any, runs right away.
                    if (event.animated) {
                        view.moveCamera(position, event.onCameraMoveFinished)
                    } else {
                        view.moveCamera(position, false)
                        event.onCameraMoveFinished?.invoke()
                    }
                }
                is MapEvent.Select -> view.select(
                    event.markerId,
                    event.layerId
                )
                is MapEvent.Clear -> view.clearSelection(event.layerId, event.animated)
                is MapEvent.MoveTo -> view.moveCamera(
                    CameraPosition(Point(event.point.latitude, event.point.longitude), view.map.cameraPosition.zoom, 0f, 0f),
                    true
                )
                // Frames every marker of every layer, including layers not in visibleLayerIds and
                // markers in hiddenMarkerIds.
                MapEvent.ShowAll -> view.showArea(currentLayers.flatMap { it.markers }.map { it.point })
            }
        }
    }

    // Frames the city's points once they are known; later moves come through events.
    LaunchedEffect(city) {
        if (city.isNotEmpty()) {
            view.showArea(city)
        }
    }

    // Centres the camera on the middle of the named markers, close enough to show them unclustered.
    LaunchedEffect(centerMarkersIds, layers) {
        // Reruns when either the ids or the layers change, so a new layers list centres the camera
        // again; empty ids or no match leave the camera alone.
        val points = layers.flatMap { it.markers }.filter { it.id in centerMarkersIds }.map { it.point }
        // The centre is the plain mean: markers at (55.0, 37.0) and (56.0, 38.0) give (55.5, 37.5)
        // at CENTER_ZOOM, with no animation.
        if (points.isNotEmpty()) {
            view.moveCamera(
                CameraPosition(
                    Point(points.map { it.latitude }.average(), points.map { it.longitude }.average()),
                    CENTER_ZOOM,
                    0f,
                    0f
                ),
                false
            )
        }
    }

    // The factory hands back the remembered view rather than building one, so recomposition never
    // replaces the map.
    AndroidView(
        factory = { view },
        modifier = modifier
    )

    MapLifecycle(view)
    // Each value below is read inside the child composition, so changing a parameter recomposes
    // MapUpdater there without restarting the effect that created it.
    val updatedLayers by rememberUpdatedState(layers)
    val updatedVisibleLayerIds by rememberUpdatedState(visibleLayerIds)
    val updatedHiddenMarkerIds by rememberUpdatedState(hiddenMarkerIds)
    val updatedHighlightedMarkerIds by rememberUpdatedState(highlightedMarkerIds)
    val updatedSpecialMarkerIds by rememberUpdatedState(specialMarkerIds)
    val updatedScrollGesturesEnabled by rememberUpdatedState(scrollGesturesEnabled)
    val updatedTiltGesturesEnabled by rememberUpdatedState(tiltGesturesEnabled)
    val updatedZoomGesturesEnabled by rememberUpdatedState(zoomGesturesEnabled)
    val updatedRotateGesturesEnabled by rememberUpdatedState(rotateGesturesEnabled)
    val updatedClusterBackgroundColor by rememberUpdatedState(clusterBackgroundColor)
    val updatedNormalMarkerIconRes by rememberUpdatedState(normalMarkerIconRes)
    val updatedSelectedMarkerIconRes by rememberUpdatedState(selectedMarkerIconRes)
    val updatedInactiveMarkerIconRes by rememberUpdatedState(inactiveMarkerIconRes)
    val updatedCurrentMarkerIconRes by rememberUpdatedState(currentMarkerIconRes)
    val updatedSpecialMarkerIconRes by rememberUpdatedState(specialMarkerIconRes)
    // Makes the child composition a child of this one, so it shares its composition locals and
    // recomposition.
    val parentComposition = rememberCompositionContext()

    // Keyed on Unit, so the child composition is built once for the life of this call site.
    LaunchedEffect(Unit) {
        // Отдельная композиция, применяющая изменения к карте через MapApplier.
        val composition = Composition(
            parent = parentComposition,
            applier = MapApplier(view.map, view)
        )

        // The content lambda reads the state delegates above, which is what lets later parameter
        // changes reach MapUpdater.
        composition.setContent {
            MapUpdater(
                layers = updatedLayers,
                highlightedMarkerIds = updatedHighlightedMarkerIds,
                scrollGesturesEnabled = updatedScrollGesturesEnabled,
                tiltGesturesEnabled = updatedTiltGesturesEnabled,
                zoomGesturesEnabled = updatedZoomGesturesEnabled,
                rotateGesturesEnabled = updatedRotateGesturesEnabled,
                visibleLayerIds = updatedVisibleLayerIds,
                hiddenMarkerIds = updatedHiddenMarkerIds,
                clusterBackgroundColor = updatedClusterBackgroundColor,
                normalMarkerIconRes = updatedNormalMarkerIconRes,
                selectedMarkerIconRes = updatedSelectedMarkerIconRes,
                inactiveMarkerIconRes = updatedInactiveMarkerIconRes,
                currentMarkerIconRes = updatedCurrentMarkerIconRes,
                specialMarkerIconRes = updatedSpecialMarkerIconRes,
                specialMarkerIds = updatedSpecialMarkerIds
            )
        }

        // Keeps the coroutine suspended until the map leaves composition, then disposes the child
        // composition so it stops applying changes to the view.
        try {
            awaitCancellation()
        } finally {
            composition.dispose()
        }
    }
}

/**
 * Registers the map view as an observer of the current lifecycle, so it must be a
 * LifecycleObserver.
 */
@Composable
fun MapLifecycle(mapView: ClusteredMarkersMapView) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // If the context, lifecycle or view changes, the old observer is removed before it is added to
    // the new lifecycle; it is also removed when the map leaves composition.
    DisposableEffect(context, lifecycle, mapView) {
        lifecycle.addObserver(mapView)

        onDispose {
            lifecycle.removeObserver(mapView)
        }
    }
}

/** The zoom at which the map stops clustering markers. */
private const val CENTER_ZOOM = 15f

