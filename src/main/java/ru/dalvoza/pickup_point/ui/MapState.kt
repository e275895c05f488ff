/*
 * Immutable snapshot pairing clustered marker layers with read-only collections of layer ids and
 * marker ids, labelled visible, hidden and highlighted.
 */
package ru.dalvoza.pickup_point.ui

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.ImmutableSet as ReadOnlySet
import ru.dalvoza.presentation.map.ClusteredMarkerLayer

data class MapState(
    val layers: ReadOnlyList<ClusteredMarkerLayer>,
    val visibleLayerIds: ReadOnlyList<String>,
    val hiddenMarkerIds: ReadOnlySet<String>,
    val highlightedMarkerIds: ReadOnlySet<String>
)
