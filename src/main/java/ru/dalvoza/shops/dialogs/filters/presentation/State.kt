/*
 * Describes what the filter dialog renders: a loading placeholder, or a ready screen with filters,
 * selected ids, the matching shop count and callbacks that forward user actions.
 */
package ru.dalvoza.shops.dialogs.filters.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.shops.dialogs.filters.ShopFilter

sealed interface State {

    data object Loading : State

    data class Ready(

        val allFilters: ImmutableList<ShopFilter>,

        val selectedFilterIds: ImmutableList<String>,

        val filteredShopsCount: Int,

        val onToggleFilter: (ShopFilter) -> Unit,

        val onAcceptFilters: () -> Unit,

        val isButtonEnabled: Boolean

    ) : State
}
