package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import ru.dalvoza.stories.presentation.ScreenState

@Composable
internal fun PagerSync(
    pagerState: PagerState,
    state: ScreenState
) = LaunchedEffect(state) {
    // Reruns whenever state changes; the cast throws unless it is Ready.
    pagerState.scrollToPage((state as ScreenState.Ready).selectedIndex)
}
