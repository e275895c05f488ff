package ru.dalvoza.pickup_point.presentation

import ru.dalvoza.presentation.map.ClusteredMarkerLayer

/**
 * What the pickup point map shows: loading, the points' marker layers, or an error with a retry.
 */
sealed interface PickupPointState {

    object Loading : PickupPointState

    /**
     * The marker layers (one per point type), which of them show, and the toggles between them.
     */
    data class Ready(
        val layers: List<ClusteredMarkerLayer>,
        val visibleLayerIds: List<String>,
        val hiddenMarkerIds: Set<String>,
        val highlightedMarkerIds: Set<String>,
        val showToggles: Boolean,
        val pickPointsChecked: Boolean,
        val pickPointsHistoryChecked: Boolean,
        val onPickPointsToggle: () -> Unit,
        val onPickPointsHistoryToggle: () -> Unit,
    ) : PickupPointState

    /** The points failed to load: [content] is the failure, [onAction] retries. */
    data class Error(
        val content: Throwable,
        val onAction: () -> Unit,
    ) : PickupPointState
}
