/*
 * Models the three shapes the shops screen can take: loading, ready or failed. Ready carries both
 * the data to draw and the callbacks the UI invokes, so rendering and user actions come from one
 * object.
 */
package ru.dalvoza.shops.presentation

import androidx.annotation.StringRes
import ru.dalvoza.shops.R
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.dialogs.sort.ShopSorting
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

/**
 * Because the interface is sealed, a when expression over ShopsState must cover Loading, Ready and
 * Error, or else add an else branch.
 */
sealed interface ShopsState {

    data object Loading : ShopsState

    /**
     * Keeps the full allShops list beside listShops, which is the list the UI lists, along with
     * map marker layers and the ids of focused shops. As a data class, two Ready values are equal
     * only when every property is equal, and that includes the lambda references, so new lambda
     * instances make otherwise identical states unequal.
     */
    data class Ready(
        val mapShopLayers: ImmutableList<ClusteredMarkerLayer>,
        val focusedShopsIds: ImmutableSet<String>,
        val listShops: ImmutableList<Shop>,
        val allShops: ImmutableList<Shop>,

        val onBack: () -> Unit,
        val onSelectedStateChanged: (ShopsViewType) -> Unit,
        val selectedViewType: ShopsViewType,
        val activeFilters: ImmutableList<ShopFilter>,
        val onFilters: () -> Unit,

        val onSorting: () -> Unit,
        val onShop: (Shop) -> Unit,
        val currentSoring: ShopSorting,

        val shopEntryReason: ShopEntryReason,
        val onShopPhotos: (List<Image2>, Int) -> Unit,
        val onMakeRoute: (Shop) -> Unit,
        val onHowToGetThere: (Shop) -> Unit,

        val onSearch: (ShopSearchResult) -> Unit,
        val currentSearch: ShopSearchResult?,

        val onZoomIn: () -> Unit,
        val onZoomOut: () -> Unit,
        val onCenterLocation: () -> Unit,
        val onShopCard: (Shop) -> Unit,
        val onChangeRegion: () -> Unit,
        val listTitle: ListTitle,
        val onClearSearch: () -> Unit,
    ) : ShopsState

    /**
     * The screen title, by why the screen was opened: [value] is its string resource.
     */
    enum class ListTitle(@StringRes val value: Int) {
        ALL_SHOPS(R.string.shops_list_title_all),
        PICKUP(R.string.shops_list_title_pickup),
    }

    /**
     * Keeps the thrown cause for display or logging, together with the retry callback the UI can
     * attach to a button.
     */
    data class Error(
        val throwable: Throwable,
        val onRetryClick: () -> Unit,
    ) : ShopsState
}
