package ru.dalvoza.shops.domain

import com.arkivanov.mvikotlin.core.store.Store
import geo.GeoPoint
import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.shops.ShopEntryReason
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.sort.ShopSorting

/**
 * The shops screen's store: loads the shops, filters, sorts and searches them, and tells the
 * screen through labels which dialog or app to open.
 */
interface ShopsStore : Store<ShopsStore.Intent, ShopsStore.State, ShopsStore.Label> {

    sealed interface Intent {
        data object BackPressed : Intent
        data object Retry : Intent
        data class TypeChanged(val type: ShopsViewType) : Intent
        data object FiltersClicked : Intent
        data object SortingClicked : Intent
        data class ApplyFilters(val filters: List<ShopFilter>) : Intent
        data class SortShops(val sorting: ShopSorting) : Intent

        /** A tap on a shop in the list or on its map marker: opens the shop's info. */
        data class ClickShop(val shop: Shop) : Intent

        /** A shop picked in a dialog: the map centres on it. */
        data class SelectShop(val shop: Shop) : Intent

        /** The shop's main action: its screen in the app. */
        data class ShopAction(val shop: Shop) : Intent
        data class OpenHowToGet(val shop: Shop) : Intent
        data class MakeRoute(val shop: Shop) : Intent
        data class PhotosClicked(val photos: List<Image2>, val selectedPosition: Int) : Intent
        data class SearchAccepted(val result: ShopSearchResult) : Intent

        /** Drops the accepted search result. */
        data object ClearSearch : Intent
    }

    sealed interface State {
        data object Loading : State

        data class Error(val throwable: Throwable) : State

        /**
         * allShops are the shops of the entry reason; listShops those that pass activeFilters,
         * sorted by sorting; mapShops the same shops for the map.
         */
        data class Ready(
            val allShops: List<Shop>,
            val listShops: List<Shop>,
            val mapShops: List<Shop>,
            val focusedShopsIds: Set<String>,
            val selectedViewType: ShopsViewType,
            val allFilters: List<ShopFilter>,
            val activeFilters: List<ShopFilter>,
            val sorting: ShopSorting,
            val entryReason: ShopEntryReason,
            val searchResult: ShopSearchResult?,
            val location: GeoPoint?,
        ) : State
    }

    sealed interface Label {
        data object Close : Label
        data class OpenFilters(
            val allFilters: List<ShopFilter>,
            val selectedFilters: List<ShopFilter>,
            val shopsToFilter: List<Shop>,
        ) : Label
        data class OpenShopInfo(val shop: Shop) : Label
        data class OpenSorting(val currentSorting: ShopSorting) : Label
        data class OpenPhotos(val photos: List<Image2>, val selectedPosition: Int) : Label
        data class OpenInMaps(val shop: Shop, val point: GeoPoint) : Label
        data class OpenHowToGet(val shop: Shop) : Label
        data class AskRegion(val region: Region) : Label
        data object ShowMyLocation : Label
        data object ZoomIn : Label
        data object ZoomOut : Label
        data class OpenShopScreen(val shop: Shop) : Label
        data class MoveCamera(val point: GeoPoint) : Label
        data object SelectRegion : Label
    }
}
