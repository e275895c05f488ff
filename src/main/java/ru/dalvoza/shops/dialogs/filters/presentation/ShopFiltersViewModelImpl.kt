/*
 * Connects the filter store to the dialog UI. The store is built once from the assisted inputs,
 * and its states are mapped into the presentation State. Toggles are sent to the store as intents.
 * Accepting reads the store's current selection and publishes it on intents for collectors.
 */
package ru.dalvoza.shops.dialogs.filters.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.asValue
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.filters.domain.FiltersStore
import ru.dalvoza.shops.dialogs.filters.domain.ShopFiltersStoreFactory

class ShopFiltersViewModelImpl @AssistedInject constructor(

    private val storeFactory: ShopFiltersStoreFactory.Creator,

    dispatchers: SharedInstanceHolder,

    @Assisted private val componentContext: ComponentContext,

    @Assisted private val allFilters: List<ShopFilter>,

    @Assisted private val currentFilters: List<ShopFilter>,

    @Assisted private val shops: List<Shop>,

) : ShopFiltersViewModel, ComponentContext by componentContext {

    /**
     * getStore keeps the store in the instance keeper, so it survives configuration changes, and
     * the factory lambda runs only when no retained store exists.
     */
    private val store = instanceKeeper.getStore {
        storeFactory.create(allFilters, currentFilters, shops).create()
    }

    /**
     * With no replay and one extra slot, tryEmit can buffer one acceptance while a collector is
     * busy. Further ones are dropped instead of suspending.
     */
    override val intents = MutableSharedFlow<ShopFiltersViewModel.Intent>(extraBufferCapacity = 1)

    init {
        // Store labels are collected for the component's lifetime but not acted upon.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.main) {
            store.labels bindTo { }
        }
    }

    override val states: Value<State> = store.asValue().map { state ->
        when (state) {
            is FiltersStore.State.Loading -> State.Loading

            is FiltersStore.State.Ready -> State.Ready(
                allFilters = state.allFilters,
                selectedFilterIds = state.currentFilters.map { it.id }.toImmutableList(),
                filteredShopsCount = state.filteredShopsCount,
                onToggleFilter = ::onToggleFilter,
                onAcceptFilters = ::onAcceptFilters,
                isButtonEnabled = state.filteredShopsCount > 0
            )
        }
    }

    private fun onToggleFilter(filter: ShopFilter) {
        store.accept(FiltersStore.Intent.ToggleFilter(filter))
    }

    private fun onAcceptFilters() {
        // The store's state is read at call time rather than through the mapped Value, so the
        // latest selection is emitted. While Loading, nothing is emitted.
        val currentState = store.state as? FiltersStore.State.Ready
        if (currentState != null) {
            intents.tryEmit(ShopFiltersViewModel.Intent.AcceptFilters(currentState.currentFilters))
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            componentContext: ComponentContext,
            allFilters: List<ShopFilter>,
            currentFilters: List<ShopFilter>,
            shops: List<Shop>
        ): ShopFiltersViewModelImpl
    }
}
