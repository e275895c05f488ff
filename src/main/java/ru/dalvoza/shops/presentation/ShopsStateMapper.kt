package ru.dalvoza.shops.presentation

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import ru.dalvoza.shops.domain.store.ShopsIntent
import ru.dalvoza.shops.domain.store.ShopsLabel
import ru.dalvoza.shops.domain.store.ShopsStoreState
import viewmapping.ShopItemMapper

/**
 * Holds no state of its own. Every user action goes through the view model's store or its labels.
 */
class ShopsStateMapper(
    private val viewModel: ShopsViewModelImpl,
) : (ShopsStoreState) -> ShopsState {
    /**
     * Runs again on every store state change, so each Ready state gets fresh callback lambdas
     * bound to this view model.
     */
    override fun invoke(storeState: ShopsStoreState): ShopsState {
        return when (storeState) {
            is ShopsStoreState.Ready -> ShopsState.Ready(
                mapShopLayers = persistentListOf(
                    ClusteredMarkerLayer(
                        id = "shops_map_layer",
                        items = storeState.mapShops.map { shop ->
                            ShopItemMapper.toItem(shop) {
                                // A marker tap sends the same ShopClicked intent as a list tap, so
                                // both paths share one store handling.
                                viewModel.store.accept(ShopsIntent.ShopClicked(shop))
                            }
                        }.toImmutableList(),
                    ),
                ),
                focusedShopsIds = storeState.focusedShopsIds.toImmutableSet(),
                listShops = storeState.listShops.toImmutableList(),
                allShops = storeState.allShops.toImmutableList(),
                onBackPressed = {
                    viewModel.store.accept(ShopsIntent.BackPressed)
                },
                onTypeChanged = {
                    viewModel.store.accept(ShopsIntent.TypeChanged(it))
                },
                selectedViewType = storeState.selectedViewType,
                activeFilters = storeState.activeFilters.toImmutableList(),
                onFilterClick = {
                    viewModel.store.accept(ShopsIntent.FiltersClicked)
                },
                onSortingClick = {
                    viewModel.store.accept(ShopsIntent.SortingClicked)
                },
                onShopClick = { shop ->
                    viewModel.store.accept(ShopsIntent.ShopClicked(shop))
                },
                sorting = storeState.sorting,
                entryReason = storeState.entryReason,
                onPhotosClicked = { photos, initialIndex ->
                    viewModel.store.accept(ShopsIntent.PhotosClicked(photos, initialIndex))
                },
                onShopSelected = { shop -> viewModel.onMakeRoute(shop) },
                onShopAction = { shop -> viewModel.onHowToGetThere(shop) },
                onSearchAccepted = { result ->
                    viewModel.store.accept(ShopsIntent.SearchAccepted(result))
                },
                searchResult = storeState.searchResult,
                onZoomInClick = {
                    if (viewModel.store.state is ShopsStoreState.Ready) {
                        // Zoom and centering bypass the store and publish labels directly. The
                        // check reads the live store state, not the mapped snapshot, so taps made
                        // after leaving Ready are dropped.
                        viewModel.labels.publish(ShopsLabel.ZoomIn)
                    }
                },
                onZoomOutClick = {
                    if (viewModel.store.state is ShopsStoreState.Ready) {
                        viewModel.labels.publish(ShopsLabel.ZoomOut)
                    }
                },
                onCenterLocationClick = {
                    if (viewModel.store.state is ShopsStoreState.Ready) {
                        viewModel.labels.publish(ShopsLabel.CenterLocation)
                    }
                },
                onCall = { shop -> viewModel.onShopCardClicked(shop) },
                onChangeRegion = { viewModel.labels.publish(ShopsLabel.ChangeRegion) },
            )
            is ShopsStoreState.Error -> ShopsState.Error(
                message = storeState.throwable,
                onRetry = { viewModel.store.accept(ShopsIntent.Retry) },
            )
            // Loading carries no data, so it maps straight to the single loading UI state.
            ShopsStoreState.Loading -> ShopsState.Loading
        }
    }
}
