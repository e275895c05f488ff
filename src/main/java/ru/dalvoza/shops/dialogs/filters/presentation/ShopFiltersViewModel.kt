/*
 * Defines the filter dialog's contract: a Value of State for rendering, and a Flow of intents
 * whose only case carries the accepted filters.
 */
package ru.dalvoza.shops.dialogs.filters.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.shops.dialogs.filters.ShopFilter

interface ShopFiltersViewModel {

    val intents: Flow<Intent>

    val states: Value<State>

    sealed interface Intent {

        data class AcceptFilters(val selectedFilters: List<ShopFilter>) : Intent
    }
}
