/*
 * Bundles a PagerState with the page count, the start and current pages, and a duration in
 * milliseconds.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.pager.PagerState

data class InfiniteAutoScrollPagerState(
    val pageCount: Int,
    val initialPage: Int = 0,
    val currentPage: Int,
    val durationMillis: Int,
    val pagerState: PagerState,
)
