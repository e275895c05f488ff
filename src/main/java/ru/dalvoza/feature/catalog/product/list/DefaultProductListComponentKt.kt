/*
 * Renders the product catalog list by picking a screen from the ProductListState variant. A Ready
 * state shows a two-column grid inside swipe-to-refresh, and the grid asks for more products as
 * the user nears the end. Empty shows the loader, Error shows an error screen with retry, and
 * Loading shows nothing.
 */
package ru.dalvoza.feature.catalog.product.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoaderScreen
import ru.pridano.design.compose.designsystem.card.BaseItemCard

/**
 * Takes all data and callbacks from the Ready state, so refresh and paging both go back through
 * that state's own functions.
 */
@Composable
fun ProductListSuccessContent(
    state: ProductListState.Ready,
    modifier: Modifier = Modifier
) {
    // The remembered state is given isRefreshing on every recomposition, so the indicator follows
    // the state rather than the gesture.
    val pullRefreshState = rememberSwipeRefreshState(state.isRefreshing)

    SwipeRefresh(
        state = pullRefreshState,
        onRefresh = state.onRefresh,
        modifier = modifier,
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger
            )
        },
        content = {
            val listState = rememberLazyGridState()

            // Requests the next page once the item five positions before the end is visible
            LaunchedEffect(listState, state.productsState) {
                // Keyed on productsState, so each new page restarts the flow against the new size;
                // distinctUntilChanged plus filter fires only when the check turns true.
                snapshotFlow {
                    // With 20 products this waits for index 15 to be laid out. It is an exact
                    // match, and with fewer than 5 products the target is negative, so it never
                    // fires.
                    listState.layoutInfo.visibleItemsInfo.any { it.index == state.productsState.size - 5 }
                }
                    .distinctUntilChanged()
                    .filter { it }
                    .collect {
                        state.loadMoreProducts()
                    }
            }

            LazyVerticalGrid(
                GridCells.Fixed(2),
                state = listState,
                contentPadding = PaddingValues(8.dp),
                content = {
                    itemsIndexed(
                        state.productsState,
                        key = { index, item -> "${item.id}-$index" }
                    ) { _, product ->
                        BaseItemCard(
                            cardState = product,
                            modifier = Modifier.padding(8.dp, 10.dp)
                        )
                    }
                }
            )
        }
    )
}


@Composable
fun ProductListContent(
    state: ProductListState,
    modifier: Modifier = Modifier
) {
    // Empty is checked by equality, not by type, and shows the loader screen.
    if (state == ProductListState.Empty) {
        QaLoaderScreen()
    } else if (state is ProductListState.Ready) {
        ProductListSuccessContent(
            state = state,
            modifier = modifier
        )
    } else if (state is ProductListState.Loading) {
        // Nothing is shown for this state
    } else if (state is ProductListState.Error) {
        // Retry is handed straight to the error screen, with no local handling.
        QaErrorScreenState(
            throwable = state.error,
            onRetryClick = state.onRetryClick
        )
    }
}
