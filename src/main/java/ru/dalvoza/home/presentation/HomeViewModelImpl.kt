/*
 * Adapts a store built by HomeStoreFactory into the home screen's UI model. The store is fetched
 * from the InstanceKeeper under the FeaturedStore::class key. Its raw states and labels are
 * re-exposed as flows, while screenStates maps each store state into a ScreenState wrapped with
 * toolbar callbacks. Every callback handed to the UI just sends an Action to that same store, so
 * user input always goes through store.accept and comes back as a new state.
 */
package ru.dalvoza.home.presentation

import instancekeeper.InstanceKeeper
import kotlinx.collections.immutable.toImmutableList as toLoyaltyList
import kotlinx.collections.immutable.toImmutableMap as toLoyaltyMap
import mvi.states as stateSource
import storekeeper.getOrCreateStore
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.domain.promotion.BannerNavigationItem
import ru.dalvoza.home.domain.FeaturedStore
import ru.dalvoza.home.domain.HomeStoreFactory
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct
import ru.pridano.design.compose.designsystem.card.CartButtonState

internal class HomeViewModelImpl(
    private val storeFactory: HomeStoreFactory.Factory,
    private val baseItemCardStateFromProduct: BaseItemCardStateFromProduct,
    instanceKeeper: InstanceKeeper,
    private val groupName: BannerGroupName
) : HomeViewModel {
    /**
     * Callers supply only the InstanceKeeper and banner group; the store factory and card mapper
     * must come from the implementation.
     */
    interface Factory {
        fun create(instanceKeeper: InstanceKeeper, groupName: BannerGroupName): HomeViewModelImpl
    }

    /**
     * The key is the class alone, so view models sharing one InstanceKeeper get the same store;
     * the factory lambda, and with it groupName, only matters when no store is held under that key
     * yet.
     */
    private val store =
        instanceKeeper.getOrCreateStore(FeaturedStore::class) {
            storeFactory.create(groupName).create()
        }

    override val storeFlow: Flow<FeaturedStore.State> = store.states

    override val labels: Flow<FeaturedStore.Effect> = store.labels
    /**
     * ShouldLoadBannerGroup and SettingsLoaded both show the loader, Error keeps the throwable
     * with a retry callback, and only Ready carries content.
     */
    override val screenStates: Value<StateWithToolbarState<ScreenState>> = store.stateSource.map { homeStoreState ->
        val screenState = when (homeStoreState) {
            is FeaturedStore.State.ShouldLoadBannerGroup,
            FeaturedStore.State.SettingsLoaded -> ScreenState.Loading

            is FeaturedStore.State.Error -> ScreenState.Error(
                homeStoreState.error,
                onRetryClick = ::onRetryClick
            )

            is FeaturedStore.State.Ready -> {
                // Each entry keeps its key and turns its product list into card states; for
                // example, a key holding 2 products maps to 2 cards, each marked favorite when its
                // productId is in favorites.
                val productMap = homeStoreState.productsMap.mapValues { mappedList ->
                    mappedList.value.map { product ->
                        with(baseItemCardStateFromProduct) {
                            // Adding to favorites is offered only when the price restriction
                            // setting is enabled. Each click lambda captures its own product, so a
                            // card always dispatches that product's article or productId.
                            invoke(
                                product = product,
                                isFavorite = homeStoreState.favorites.contains(product.productId),
                                addingToFavoriteIsAvailable = homeStoreState.settings.priceRestriction.isEnabled,
                                expectedCardFormat = CartButtonState.CartButtonEmptyState,
                                imageRatio = homeStoreState.settings.scale,
                                onClickItem = { store.accept(FeaturedStore.Action.OnProductClick(product.article)) },
                                onClickFavorite = { store.accept(FeaturedStore.Action.OnFavoriteClick(product.productId)) }
                            )
                        }
                    }.toLoyaltyList()
                }
                ScreenState.Ready(
                    bannerPlaces = homeStoreState.bannerList,
                    productsMap = productMap.toLoyaltyMap(),
                    onBannerClick = ::onBannerClick,
                    bannerHistoryIds = homeStoreState.bannerHistoryIds,
                    onStoriesClick = ::onStoriesClick,
                    onNavigationClick = ::onNavigationClick,
                    searchQuery = homeStoreState.searchQuery,
                    onSearchFocused = homeStoreState.isSearchFocused
                )
            }
        }
        // The toolbar callbacks are attached to every state, including Loading and Error, so the
        // search and scanner handlers stay wired even when there is no content.
        StateWithToolbarState(
            state = screenState,
            onSearch = ::onSearch,
            onScannerClick = ::onScannerClick,
            onSearchQueryChanged = ::onSearchQueryChanged,
            onSearchFocusChanged = ::onSearchFocusChanged
        )
    }

    private fun onRetryClick() {
        store.accept(FeaturedStore.Action.OnClose)
    }

    private fun onBannerClick(banner: Banner) {
        store.accept(FeaturedStore.Action.OnBannerClick(banner))
    }

    private fun onNavigationClick(item: BannerNavigationItem) {
        store.accept(FeaturedStore.Action.OnNavigationClick(item))
    }

    private fun onStoriesClick(banner: Banner, placeId: String) {
        store.accept(FeaturedStore.Action.OnStoriesClick(banner, placeId))
    }

    private fun onScannerClick() {
        store.accept(FeaturedStore.Action.OnRetry)
    }

    /**
     * A submitted search and each edit of the query reach the store as two separate actions.
     */
    private fun onSearch(query: String) {
        store.accept(FeaturedStore.Action.OnSearch(query))
    }

    private fun onSearchQueryChanged(query: String) {
        store.accept(FeaturedStore.Action.OnSearchQueryChanged(query))
    }

    private fun onSearchFocusChanged(focused: Boolean) {
        store.accept(FeaturedStore.Action.OnSearchFocusChanged(focused))
    }
}
