/*
 * Turns each store state into a UI state for the shops screen and attaches callbacks. These
 * callbacks send user actions back into the store as intents, or emit labels straight into the
 * view model's label stream. A Ready state gets a single clustered marker layer built from the map
 * shops, immutable copies of its lists and sets, and a list title picked from the entry reason. An
 * Error state carries its throwable and a retry callback. Callbacks read the view model when they
 * run, so they act on the store's state at click time, not on the state that was mapped.
 */
package ru.dalvoza.shops.presentation

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import marker.MapMarker
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.domain.ShopsStore.Intent as ShopsIntent
import ru.dalvoza.shops.domain.ShopsStore.Label as ShopsLabel
import ru.dalvoza.shops.domain.ShopsStore.State as ShopsStoreState

/**
 * Keeps no state besides the view model reference, so one instance can map any number of store
 * states.
 */
class ShopsStateMapper(
    private val viewModel: ShopsViewModelImpl,
) : (ShopsStoreState) -> ShopsState {
    override fun invoke(storeState: ShopsStoreState): ShopsState {
        // There is no else branch, so every store state must map to exactly one UI state, and a
        // new store state cannot compile until it is handled here.
        return when (storeState) {
            is ShopsStoreState.Ready -> ShopsState.Ready(
                mapShopLayers = persistentListOf(
                    ClusteredMarkerLayer(
                        id = "shops_map_layer",
                        markers = storeState.mapShops.map { shop ->
                            MapMarker(shop.id, shop.location, shop.state == Shop.State.OPENED) {
                                // Marker taps send the same ClickShop intent as list taps through
                                // onShop. The third MapMarker argument is true only for OPENED
                                // shops.
                                viewModel.store.accept(ShopsIntent.ClickShop(shop))
                            }
                        }.toImmutableList(),
                    ),
                ),
                focusedShopsIds = storeState.focusedShopsIds.toImmutableSet(),
                listShops = storeState.listShops.toImmutableList(),
                allShops = storeState.allShops.toImmutableList(),
                onBack = {
                    viewModel.store.accept(ShopsIntent.BackPressed)
                },
                onSelectedStateChanged = {
                    viewModel.store.accept(ShopsIntent.TypeChanged(it))
                },
                selectedViewType = storeState.selectedViewType,
                activeFilters = storeState.activeFilters.toImmutableList(),
                onFilters = {
                    viewModel.store.accept(ShopsIntent.FiltersClicked)
                },
                onSorting = {
                    viewModel.store.accept(ShopsIntent.SortingClicked)
                },
                onShop = { shop ->
                    viewModel.store.accept(ShopsIntent.ClickShop(shop))
                },
                currentSoring = storeState.sorting,
                shopEntryReason = storeState.entryReason,
                onShopPhotos = { photos, initialIndex ->
                    viewModel.store.accept(ShopsIntent.PhotosClicked(photos, initialIndex))
                },
                onMakeRoute = { shop -> viewModel.onMakeRoute(shop) },
                onHowToGetThere = { shop -> viewModel.openHowToGet(shop) },
                onSearch = { result ->
                    viewModel.store.accept(ShopsIntent.SearchAccepted(result))
                },
                currentSearch = storeState.searchResult,
                onZoomIn = {
                    if (viewModel.store.state is ShopsStoreState.Ready) {
                        // Zoom and location labels skip the store and go straight to the label
                        // stream. They are emitted only if the store is Ready when clicked, which
                        // this stale mapped state cannot tell.
                        viewModel.labels.tryEmit(ShopsLabel.ZoomIn)
                    }
                },
                onZoomOut = {
                    if (viewModel.store.state is ShopsStoreState.Ready) {
                        viewModel.labels.tryEmit(ShopsLabel.ZoomOut)
                    }
                },
                onCenterLocation = {
                    if (viewModel.store.state is ShopsStoreState.Ready) {
                        // Same click-time Ready check as zoom. A click while Loading or Error
                        // emits nothing.
                        viewModel.labels.tryEmit(ShopsLabel.ShowMyLocation)
                    }
                },
                onShopCard = { shop -> viewModel.clickShop(shop) },
                onChangeRegion = { viewModel.labels.tryEmit(ShopsLabel.SelectRegion) },
                listTitle = when (storeState.entryReason) {
                    // Browse is matched by equality and Pickup by type check, so a Pickup carrying
                    // any data still gets the PICKUP title.
                    ShopEntryReason.Browse -> ShopsState.ListTitle.ALL_SHOPS
                    is ShopEntryReason.Pickup -> ShopsState.ListTitle.PICKUP
                },
                onClearSearch = { viewModel.store.accept(ShopsIntent.ClearSearch) },
            )
            is ShopsStoreState.Error -> ShopsState.Error(
                throwable = storeState.throwable,
                onRetryClick = { viewModel.store.accept(ShopsIntent.Retry) },
            )
            // Loading is matched as a single object and maps to a UI Loading with no callbacks.
            ShopsStoreState.Loading -> ShopsState.Loading
        }
    }
}
