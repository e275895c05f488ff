/*
 * Models the catalog screen as one of four states; Error, Empty and Ready carry the click
 * callbacks the UI calls, so the view holds no logic of its own.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import app.ui.catalog.ProductListView
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.ui.FilterBarState
import kotlinx.collections.immutable.PersistentList

interface CatalogScreenState {
    /**
     * Shown while the store has not reached its ready state and neither the store nor the product
     * list reports an error.
     */
    data object Loading : CatalogScreenState

    /**
     * The error can come from either the store or the product list.
     */
    data class Error(val error: Throwable, val onRetryClick: () -> Unit) : CatalogScreenState

    /**
     * Used once the store is ready but the product list has no items.
     */
    data class Empty(
        val shareCatalogVisible: Boolean,
        val isSearchVisible: Boolean,
        val onShareCatalogClick: () -> Unit,
        val onCatalogGroupsClick: () -> Unit,
        val onSearchClick: () -> Unit
    ) : CatalogScreenState

    /**
     * The full screen, which renders the product list component itself together with the
     * categories and the filter bar.
     */
    data class Ready(
        val productListComponent: ProductListView,
        val shareCatalogVisible: Boolean,
        val categories: PersistentList<Category>,
        val filterBarState: FilterBarState,
        val isVisibleFilterBar: Boolean,
        val isSearchVisible: Boolean,
        val onCategoryClick: (Category) -> Unit,
        val onSelectSortClick: (ProductsSort) -> Unit,
        val onSearchClick: () -> Unit,
        val onShareCatalogClick: () -> Unit,
        val onRetryClick: () -> Unit,
        val onCatalogGroupsClick: () -> Unit
    ) : CatalogScreenState
}
