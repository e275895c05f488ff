/*
 * Shows a horizontal pager that seems endless and advances by itself. The underlying pager gets
 * Int.MAX_VALUE virtual pages and starts at InitialPage, and each virtual index is folded onto the
 * real range with mod. rememberInfiniteAutoScrollPagerState builds the pager state and the
 * auto-advance loop; the composable then renders from that state's pagerState and pageCount.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun HorizontalInfiniteAutoScrollPager(
    state: InfiniteAutoScrollPagerState,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues? = null,
    itemSpacing: Float = 0f,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    // A null padding means no padding at all.
    val resolvedContentPadding = contentPaddingValues ?: PaddingValues()
    HorizontalPager(
        state = state.pagerState,
        modifier = modifier.fillMaxSize(),
        contentPadding = resolvedContentPadding,
        pageSpacing = itemSpacing.dp,
    ) { virtualPage ->
        // Map the virtual page index back onto the real page range
        val actualPage = (virtualPage - InitialPage).mod(state.pageCount)
        // mod keeps the index non-negative: with pageCount 3, virtual page InitialPage-1 gives
        // (-1).mod(3) = 2, the last real page.
        content(actualPage)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun rememberInfiniteAutoScrollPagerState(
    pageCount: Int,
    durationMillis: Int,
): InfiniteAutoScrollPagerState {
    // A single page stays a single page: no copies of it to scroll through.
    val pagerState = rememberPagerState(InitialPage) { if (pageCount > 1) Int.MAX_VALUE else pageCount }
    // With zero pages the real index falls back to 0, so mod is never called with a zero divisor.
    val currentPage = if (pageCount > 0) {
        (pagerState.currentPage - InitialPage).mod(pageCount)
    } else {
        0
    }
    val coroutineScope = rememberCoroutineScope()
    val scrollTo = { state: PagerState, page: Int ->
        coroutineScope.launch {
            // Do not interfere while the pager is being scrolled
            if (!state.isScrollInProgress) {
                pagerState.animateScrollToPage(page)
            }
        }
    }
    val onChangedPage: ((Int) -> Unit)? = null

    // Keyed on the virtual page, so every page change, including a manual swipe, restarts the wait
    // before the next advance.
    LaunchedEffect(pagerState.currentPage) {
        onChangedPage?.invoke(currentPage)
        delay(durationMillis.toLong())
        // Advancing one virtual page moves to the next real page, wrapping after the last.
        scrollTo(pagerState, pagerState.currentPage + 1)
    }

    // Each recomposition builds a new state object holding the real page index.
    return InfiniteAutoScrollPagerState(
        pageCount = pageCount,
        currentPage = currentPage,
        durationMillis = durationMillis,
        pagerState = pagerState,
    )
}

// Start in the middle of the virtual page range so scrolling works in both directions
private val InitialPage = Int.MAX_VALUE / 2
