/*
 * Animates this pager to nextPage on a coroutine launched in the caller's scope, returning at
 * once.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PagerState.navigateToNextPage(
    coroutineScope: CoroutineScope,
    nextPage: Int
) {
    coroutineScope.launch {
        animateScrollToPage(nextPage)
    }
}
