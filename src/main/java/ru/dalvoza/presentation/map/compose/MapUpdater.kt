/*
 * Passes the parameters of the map's own composition into the map view held by that composition's
 * applier. After each recomposition is applied, a SideEffect sets four things on the view: the
 * four gesture switches, the cluster colour as ARGB, one icon resource per icon type, and the
 * layer and marker id sets. The composable emits nothing itself, and every value is written again
 * on every run.
 */
package ru.dalvoza.presentation.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import ru.dalvoza.presentation.map.MarkerViewModel.IconType

/**
 * Content of the map's composition (see [MapApplier]): after each recomposition it hands the
 * current parameters to the map view, which changes only what differs.
 */
@Composable
internal fun MapUpdater(
    layers: ImmutableList<ClusteredMarkerLayer>,
    highlightedMarkerIds: ImmutableSet<String>,
    scrollGesturesEnabled: Boolean,
    tiltGesturesEnabled: Boolean,
    zoomGesturesEnabled: Boolean,
    rotateGesturesEnabled: Boolean,
    visibleLayerIds: ImmutableList<String>,
    hiddenMarkerIds: ImmutableSet<String>,
    clusterBackgroundColor: Color,
    normalMarkerIconRes: Int?,
    selectedMarkerIconRes: Int?,
    inactiveMarkerIconRes: Int?,
    currentMarkerIconRes: Int?,
    specialMarkerIconRes: Int?,
    specialMarkerIds: ImmutableSet<String>
) {
    // The cast only works when this runs inside a composition whose applier is a MapApplier.
    // Anywhere else it throws ClassCastException.
    val view = (currentComposer.applier as MapApplier).mapView
    SideEffect {
        view.map.isScrollGesturesEnabled = scrollGesturesEnabled
        view.map.isTiltGesturesEnabled = tiltGesturesEnabled
        view.map.isZoomGesturesEnabled = zoomGesturesEnabled
        view.map.isRotateGesturesEnabled = rotateGesturesEnabled
        view.clusterBackgroundColor = clusterBackgroundColor.toArgb()
        // All five icon types are always in the map. A null resource is handed over as null for
        // its type and is not dropped.
        view.setIconResources(
            mapOf(
                IconType.NORMAL to normalMarkerIconRes,
                IconType.SELECTED to selectedMarkerIconRes,
                IconType.INACTIVE to inactiveMarkerIconRes,
                IconType.CURRENT to currentMarkerIconRes,
                IconType.SPECIAL to specialMarkerIconRes
            )
        )
        // Layers are set first. The visible-layer, hidden, highlighted and special sets that
        // follow name layers and markers by id.
        view.setLayers(layers)
        view.setVisibleLayers(visibleLayerIds)
        view.setHiddenMarkers(hiddenMarkerIds)
        view.setHighlightedMarkers(highlightedMarkerIds)
        view.setSpecialIds(specialMarkerIds)
    }
}
