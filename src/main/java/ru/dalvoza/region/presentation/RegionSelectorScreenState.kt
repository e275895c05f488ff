/*
 * Two screen states: Loading, which carries no data, or Ready, which holds the raw query, the
 * displayed region list, the selected code and callbacks that push intents.
 */
package ru.dalvoza.region.presentation

import kotlinx.collections.immutable.ImmutableList

sealed interface RegionSelectorScreenState {
    object Loading : RegionSelectorScreenState

    data class Ready(
        val query: String,
        val onQueryChange: (String) -> Unit,
        val onRegionSelected: (RegionState) -> Unit,
        val selectedRegion: String,
        val supportedRegions: ImmutableList<RegionState>,
    ) : RegionSelectorScreenState
}
