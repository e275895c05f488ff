/*
 * Reacts to the integer in playerState. One value records the banner's id in the Ready state's
 * history, another advances the pager, and other values do nothing.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.ScreenState

// Обработчик состояния плеера
suspend fun CoroutineScope.handlePlayerState(
    pagerState: PagerState,
    scope: CoroutineScope,
    state: ScreenState,
    banner: Banner,
    playerState: MutableIntState,
    lastOnCloseStoryScreen: State<() -> Unit>
) {
    when (playerState.intValue) {
        // The Ready cast is attempted only in this branch.
        3 -> {
            (state as ScreenState.Ready).onHistoryAddId(banner.id)
        }
        
        4 -> {
            // The lambda reads lastOnCloseStoryScreen.value only when it is invoked, so the latest
            // close callback is used.
            navigateToNextPage(pagerState, scope) { lastOnCloseStoryScreen.value() }
        }
    }
}
