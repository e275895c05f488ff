/*
 * Models the home screen's three UI states: a plain loading marker, a ready state with banners,
 * keyed product cards, search fields and click callbacks, and an error holding the throwable plus
 * a retry callback.
 */
package ru.dalvoza.home.presentation

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.ImmutableMap as ReadOnlyMap
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerNavigationItem
import ru.dalvoza.domain.promotion.BannerPlace
import ru.pridano.design.compose.designsystem.card.BaseItemCardState

internal sealed class ScreenState {

    object Loading : ScreenState()

    data class Ready(
        val bannerPlaces: ReadOnlyList<BannerPlace>,
        val productsMap: ReadOnlyMap<String, ReadOnlyList<BaseItemCardState>>,
        val onBannerClick: (banner: Banner) -> Unit,
        val bannerHistoryIds: ReadOnlyList<String>,
        val onStoriesClick: (banner: Banner, placeId: String) -> Unit,
        val onNavigationClick: (navigation: BannerNavigationItem) -> Unit,
        val searchQuery: String,
        val onSearchFocused: Boolean
    ) : ScreenState()

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ScreenState()
}
