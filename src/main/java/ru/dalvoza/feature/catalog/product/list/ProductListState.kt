/*
 * Lists the states the product list screen can show: loading, an error with a retry action,
 * nothing found, or a ready list.
 */
package ru.dalvoza.feature.catalog.product.list

import ru.pridano.design.compose.designsystem.card.BaseItemCardState
import kotlinx.collections.immutable.PersistentList

interface ProductListState {

    object Loading : ProductListState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ProductListState

    object Empty : ProductListState

    /**
     * Refresh and paging callbacks are stored in the state, so the UI calls them without needing
     * another channel.
     */
    data class Ready(
        val productsState: PersistentList<BaseItemCardState>,
        val isRefreshing: Boolean,
        val onRefresh: () -> Unit,
        val loadMoreProducts: () -> Unit,
    ) : ProductListState
}
