/*
 * Declares the region selector store's contract. It starts in Loading and then becomes Ready,
 * holding the selected region, the search query and the supported region codes; a selected region
 * is emitted as an Action label, not as a state change.
 */
package ru.dalvoza.region.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature

interface RegionSelectorStore : MviFeature<RegionSelectorStore.Intent, RegionSelectorStore.State, RegionSelectorStore.Action> {

    sealed interface State {
        object Loading : State

        data class Ready(
            val selectedRegion: String,
            val query: String,
            val supportedRegions: Set<String>,
        ) : State
    }

    sealed interface Intent {
        data class RegionSelected(val regionId: String) : Intent
        data class SearchTextChanged(val query: String) : Intent
    }

    sealed interface Action {
        data class RegionSelected(val regionId: String) : Action
    }

}
