/*
 * Launches an animated scroll of this pager to previousPage in the given scope, returning before
 * it finishes.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PagerState.navigateToPreviousPage(
    coroutineScope: CoroutineScope,
    previousPage: Int
) {
    coroutineScope.launch {
        animateScrollToPage(previousPage)
    }
}
