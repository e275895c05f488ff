/*
 * Adapts a region-selector store into a screen-facing view model. The store comes from the
 * component's instance keeper, and its labels are forwarded as one-shot outputs while the
 * lifecycle is between create and destroy. Each store state is mapped into a screen state. For a
 * Ready state, region codes become dial codes and localized names, are filtered by the current
 * query and sorted by name. The state also carries callbacks that feed intents back into the
 * store.
 */
package ru.dalvoza.region.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.component.ComponentHost
import app.component.DefaultComponentHost
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.asValue
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.region.domain.RegionSelectorStore
import ru.dalvoza.region.domain.RegionSelectorStoreFactory
import storekeeper.getOrCreateStore

class DefaultRegionSelectorViewModel @AssistedInject constructor(
    private val storeFactory: RegionSelectorStoreFactory.Factory,
    dispatchers: SharedInstanceHolder,
    @Assisted
    componentContext: DefaultComponentHost,
    @Assisted
    private val selectedRegion: String,
) : RegionSelectorViewModel,
    ComponentHost by componentContext {

    @AssistedFactory
    interface Factory {
        fun create(componentContext: DefaultComponentHost, selectedRegion: String): DefaultRegionSelectorViewModel
    }

    private val store = componentContext.instanceKeeper.getOrCreateStore(RegionSelectorStore::class) {
        storeFactory.create(selectedRegion).create()
    }

    /**
     * With no replay, an output emitted while nothing collects is lost; the one-slot buffer lets
     * tryEmit succeed without suspending when a collector lags, and a further emission fails
     * instead of blocking.
     */
    override val outputs: MutableSharedFlow<RegionSelectorViewModel.Output> = MutableSharedFlow(extraBufferCapacity = 1)

    init {
        // Labels are collected on the main dispatcher only between the lifecycle's create and
        // destroy events.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.main) {
            store.labels bindTo {
                // Only RegionSelected labels become outputs; every other label is ignored, and a
                // failed tryEmit is silently discarded.
                when (it) {
                    is RegionSelectorStore.Action.RegionSelected -> outputs.tryEmit(RegionSelectorViewModel.Output.RegionSelected(it.regionId))
                    else -> null
                }
            }
        }
    }

    /**
     * Every store state change rebuilds the whole region list, including lookups and sorting.
     */
    override val screenStates: Value<RegionSelectorScreenState> = store.asValue().map { state ->
        toScreenState(state)
    }

    private fun toScreenState(state: RegionSelectorStore.State): RegionSelectorScreenState =
        when (state) {
            is RegionSelectorStore.State.Loading -> RegionSelectorScreenState.Loading
            is RegionSelectorStore.State.Ready -> {
                val phoneUtil = PhoneNumberUtil.getInstance()
                // For example, region code "DE" gives dial code 49 and, under an English default
                // locale, the name "Germany".
                val regions = state.supportedRegions.map { regionCode ->
                    RegionState(
                        dialCode = phoneUtil.getCountryCodeForRegion(regionCode),
                        displayName = Locale("", regionCode).getDisplayName(Locale.getDefault()),
                        regionCode = regionCode,
                    )
                }
                val query = state.query
                // Dial codes are matched without the leading '+'
                val preparedQuery = if (query.startsWith("+")) query.removePrefix("+") else query
                // An empty query or a lone "+" keeps every region. Otherwise "+49" becomes "49",
                // which matches dial code 49 and any name containing "49". Matching is by
                // substring, so "4" also matches 44 and 7 does not.
                val regionList = regions.filter { region ->
                    query.isEmpty() ||
                        query == "+" ||
                        region.displayName.contains(preparedQuery, ignoreCase = true) ||
                        region.dialCode.toString().contains(preparedQuery, ignoreCase = true)
                }.sortedBy { it.displayName }.toImmutableList()
                // The raw query, including any '+', goes back to the screen. A selection sends an
                // intent, and its result returns later as a label.
                RegionSelectorScreenState.Ready(
                    query = state.query,
                    onQueryChange = { newQuery ->
                        store.accept(RegionSelectorStore.Intent.SearchTextChanged(newQuery))
                    },
                    onRegionSelected = { region ->
                        store.accept(RegionSelectorStore.Intent.RegionSelected(region.regionCode))
                    },
                    selectedRegion = state.selectedRegion,
                    supportedRegions = regionList,
                )
            }
        }
}
