/*
 * Builds the shops screen's mvikotlin store. At start the Load action fetches the shops, then
 * tries the device location, narrows the shops to the entry reason and dispatches a Ready state
 * that arrange has filtered and sorted. It may then move the camera and ask about the region.
 * Intents that change the screen act only on a Ready state and dispatch a full copy of it. Other
 * intents only publish labels.
 */
package ru.dalvoza.shops.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import geo.GeoPoint
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.domain.Empty
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.sort.ShopSorting
import ru.dalvoza.shops.domain.ShopsStore.Intent
import ru.dalvoza.shops.domain.ShopsStore.Label
import ru.dalvoza.shops.domain.ShopsStore.State

/**
 * Builds the shops store over the shops data source. The location only sorts by distance and
 * centres the map; without it the shops still load.
 */
class ShopsStoreFactory(
    private val storeFactory: StoreFactory,
    private val shopsDataSource: ShopsDataSource,
    private val getCurrentLocation: GetCurrentLocation,
    private val getRegion: AuthRegionsRepository,
    private val entryReason: ShopEntryReason,
) {

    /**
     * What the view model is given: builds a store with a factory from [provider] on each create.
     */
    class StoreFactoryProvider(
        private val provider: Provider<ShopsStoreFactory>,
    ) : Provider<ShopsStoreFactory> {
        override fun get(): ShopsStoreFactory = provider.get()

        /**
         * Each call builds a new store from the factory the provider gives at that moment.
         */
        fun create(): ShopsStore = get().create()
    }

    /**
     * Every call makes a new store that starts in Loading; the bootstrapper sends Load once, so
     * loading needs no intent.
     */
    fun create(): ShopsStore =
        object : ShopsStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ShopsStore",
            initialState = State.Loading,
            bootstrapper = SimpleBootstrapper(Action.Load),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl,
        ) {}

    sealed interface Action {
        data object Load : Action
    }

    sealed interface Msg {
        data object Loading : Msg
        class Failed(val error: Throwable) : Msg
        class Ready(val state: State.Ready) : Msg
    }

    object ReducerImpl : Reducer<State, Msg> {
        /**
         * The old state is dropped: Ready puts in the state the executor built, and Failed puts in
         * an Error.
         */
        override fun State.reduce(msg: Msg): State = when (msg) {
            Msg.Loading -> State.Loading
            is Msg.Failed -> State.Error(msg.error)
            is Msg.Ready -> msg.state
        }
    }

    inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, Msg, Label>() {

        override fun executeAction(action: Action) {
            when (action) {
                Action.Load -> load()
            }
        }

        override fun executeIntent(intent: Intent) {
            // Null in Loading or Error; the intents guarded by ready are then dropped without a
            // trace.
            val ready = state() as? State.Ready
            when (intent) {
                Intent.BackPressed -> publish(Label.Close)
                // Only from Error, so Retry cannot start a second load while one runs.
                Intent.Retry -> if (state() is State.Error) load()
                is Intent.TypeChanged -> ready?.let { dispatch(Msg.Ready(it.copy(selectedViewType = intent.type))) }
                Intent.FiltersClicked -> ready?.let {
                    // The dialog gets all shops of the entry reason, not the filtered list.
                    publish(Label.OpenFilters(it.allFilters, it.activeFilters, it.allShops))
                }
                Intent.SortingClicked -> ready?.let { publish(Label.OpenSorting(it.sorting)) }
                is Intent.ApplyFilters -> ready?.let {
                    // arrange rebuilds both lists from allShops with the new filters and the kept
                    // sorting.
                    dispatch(Msg.Ready(arrange(it.copy(activeFilters = intent.filters))))
                }
                is Intent.SortShops -> ready?.let {
                    dispatch(Msg.Ready(arrange(it.copy(sorting = intent.sorting))))
                }
                is Intent.ClickShop -> ready?.let {
                    dispatch(Msg.Ready(it.copy(focusedShopsIds = setOf(intent.shop.id))))
                    publish(Label.OpenShopInfo(intent.shop))
                }
                is Intent.SelectShop -> ready?.let {
                    // The chosen shop is shown on the map, centred.
                    dispatch(
                        Msg.Ready(
                            it.copy(
                                focusedShopsIds = setOf(intent.shop.id),
                                selectedViewType = ShopsViewType.MAP,
                            )
                        )
                    )
                    // Published after dispatch, so the state already shows the map when the label
                    // arrives.
                    publish(Label.MoveCamera(intent.shop.location))
                }
                is Intent.ShopAction -> publish(Label.OpenShopScreen(intent.shop))
                is Intent.OpenHowToGet -> publish(Label.OpenHowToGet(intent.shop))
                is Intent.MakeRoute -> publish(Label.OpenInMaps(intent.shop, intent.shop.location))
                is Intent.PhotosClicked -> publish(Label.OpenPhotos(intent.photos, intent.selectedPosition))
                is Intent.SearchAccepted -> ready?.let {
                    // Unlike SelectShop, focus is left as it was; the view switches to the map.
                    dispatch(Msg.Ready(it.copy(searchResult = intent.result, selectedViewType = ShopsViewType.MAP)))
                    publish(Label.MoveCamera(intent.result.location))
                }
                Intent.ClearSearch -> ready?.let { dispatch(Msg.Ready(it.copy(searchResult = null))) }
            }
        }

        private fun load() {
            // Sent before launching, so the state is Loading for the whole fetch and Retry is
            // ignored meanwhile.
            dispatch(Msg.Loading)
            scope.launch {
                val shops = try {
                    shopsDataSource.getShops().await()
                } catch (e: Throwable) {
                    // A failed shop fetch ends the load in Error; the location is never asked for.
                    dispatch(Msg.Failed(e))
                    return@launch
                }
                val location = try {
                    getCurrentLocation.execute(Empty).await()
                } catch (e: Throwable) {
                    // Any location failure counts as no location, so the shops still load, sorted
                    // by name.
                    null
                }
                // Pickup keeps the data source's order; listed ids without a shop add nothing.
                val visibleShops = when (entryReason) {
                    ShopEntryReason.Browse -> shops
                    is ShopEntryReason.Pickup -> shops.filter { it.id in entryReason.visibleShopIds }
                }
                // Sorting is by distance only when a location was found.
                val ready = State.Ready(
                    allShops = visibleShops,
                    listShops = visibleShops,
                    mapShops = visibleShops,
                    focusedShopsIds = emptySet(),
                    selectedViewType = ShopsViewType.MAP,
                    allFilters = filtersOf(visibleShops),
                    activeFilters = emptyList(),
                    sorting = if (location != null) ShopSorting.BY_DISTANCE else ShopSorting.BY_NAME,
                    entryReason = entryReason,
                    searchResult = null,
                    location = location,
                )
                dispatch(Msg.Ready(arrange(ready)))
                if (location != null) publish(Label.MoveCamera(location))
                // Runs after Ready is dispatched, so a region question comes over the loaded
                // screen.
                checkRegion(location)
            }
        }

        /**
         * When the device is outside the chosen region, asks the user whether to keep it.
         */
        private suspend fun checkRegion(location: GeoPoint?) {
            if (location == null) return
            val region = try {
                getRegion.execute().await()
            } catch (e: Throwable) {
                // A failed region lookup skips the question silently.
                return
            }
            // Inclusive box check. Example: box latitude 55..56, longitude 37..38, location (55.5,
            // 38.2): longitude outside, so AskRegion is published.
            val inside = location.latitude in region.bottomLeftBoundary.latitude..region.topRightBoundary.latitude &&
                location.longitude in region.bottomLeftBoundary.longitude..region.topRightBoundary.longitude
            if (!inside) publish(Label.AskRegion(region))
        }
    }

    /**
     * Applies the active filters (a shop must offer every filtered service) and the sorting.
     */
    private fun arrange(state: State.Ready): State.Ready {
        // With no active filters all() is true for every shop; a shop with null services passes
        // only then.
        val filtered = state.allShops.filter { shop ->
            state.activeFilters.all { filter -> shop.services.orEmpty().contains(filter.id) }
        }
        val sorted = when (state.sorting) {
            // Without a location BY_DISTANCE keeps the filtered order unchanged.
            ShopSorting.BY_DISTANCE -> state.location
                ?.let { here -> filtered.sortedBy { distance(here, it.location) } }
                ?: filtered
            ShopSorting.BY_NAME -> filtered.sortedBy { it.title }
        }
        // The map gets the filtered shops unsorted; only the list is sorted.
        return state.copy(listShops = sorted, mapShops = filtered)
    }

    /**
     * Service ids in first-seen order, each once, id doubling as title: services [a, b] and [b, c]
     * give a, b, c.
     */
    private fun filtersOf(shops: List<Shop>): List<ShopFilter> =
        shops.flatMap { it.services.orEmpty() }.distinct().map { ShopFilter(id = it, title = it) }

    /**
     * Squared flat distance in degrees, longitude scaled by the cosine of the mean latitude;
     * without a square root the order is unchanged. Example: (0, 0) to (3, 4) gives about 24.99.
     */
    private fun distance(a: GeoPoint, b: GeoPoint): Double {
        val dLat = a.latitude - b.latitude
        val dLon = (a.longitude - b.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2))
        return dLat * dLat + dLon * dLon
    }
}
