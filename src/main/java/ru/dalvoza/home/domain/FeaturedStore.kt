/*
 * Declares the contract of an MVIKotlin store for a featured home screen. Callers send Action
 * values in as intents and observe State, while one-off Effect values are published as labels so
 * that navigation and search run once instead of being replayed from state.
 */
package ru.dalvoza.home.domain

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import ru.dalvoza.domain.auth.AppConfig
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerNavigationItem
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.BannerPlaceName
import com.arkivanov.mvikotlin.core.store.Store

interface FeaturedStore :
    Store<FeaturedStore.Action, FeaturedStore.State, FeaturedStore.Effect> {

    /**
     * SettingsLoaded carries no data, so only ShouldLoadBannerGroup and Ready hold the AppConfig.
     */
    sealed interface State {
        data object SettingsLoaded : State
        data class ShouldLoadBannerGroup(val settings: AppConfig) : State
        /**
         * Holds all screen data at once, including the search focus and query fields.
         */
        data class Ready(
            val groupName: BannerPlaceName,
            val bannerList: ImmutableList<BannerPlace>,
            val productsMap: ImmutableMap<String, ImmutableList<Product>>,
            val favorites: ImmutableList<String>,
            val bannerHistoryIds: ImmutableList<String>,
            val isSearchFocused: Boolean,
            val searchQuery: String,
            val settings: AppConfig
        ) : State

        /**
         * Keeps the state it replaced next to the throwable, so that state's data stays reachable.
         */
        data class Error(
            val previousState: State,
            val error: Throwable
        ) : State
    }

    sealed interface Action {
        object OnClose : Action
        object OnRetry : Action
        data class OnBannerClick(val banner: Banner) : Action
        data class OnProductClick(val article: String) : Action
        data class OnFavoriteClick(val productId: String) : Action

        data class OnSearchFocusChanged(val isFocused: Boolean) : Action
        data class OnSearchQueryChanged(val query: String) : Action
        data class OnSearch(val query: String) : Action
        data class OnNavigationClick(val navigationItem: BannerNavigationItem) : Action
        data class OnStoriesClick(val banner: Banner, val bannerPlaceId: String): Action
    }

    sealed interface Effect {
        data class OnBannerClick(val banner: Banner) : Effect
        data class OnProductClick(val article: String) : Effect
        /**
         * Unlike the matching action, which names only a banner place id, this carries the banner
         * list itself.
         */
        data class OnStoriesClick(val selectedBanner: Banner, val banners: List<Banner>): Effect
        object ShowSearch : Effect
        data class OnSearch(val query: String) : Effect
        data class OnNavigationClick(val navigationItem: BannerNavigationItem) : Effect
    }
}
