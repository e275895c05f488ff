/*
 * Contract of the filters store: one toggle intent, no labels, and a state that stays Loading
 * until filters are prepared.
 */
package ru.dalvoza.shops.dialogs.filters.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import kotlinx.collections.immutable.PersistentList

interface FiltersStore :
  Store<FiltersStore.Intent, FiltersStore.State, FiltersStore.Label> {

  sealed interface Intent {
    data class ToggleFilter(val filter: ShopFilter) : Intent
  }

  sealed interface State {
    data object Loading : State

    /**
     * filteredShopsCount counts shops left after applying every current filter in turn.
     */
    data class Ready(
      val allFilters: PersistentList<ShopFilter>,
      val currentFilters: PersistentList<ShopFilter>,
      val filteredShopsCount: Int,
    ) : State
  }

  sealed interface Label
}
