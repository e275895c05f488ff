/*
 * Records the banner's id in the Ready state's history, then steps storyProgress through the image
 * duration every progressInterval milliseconds, holding while isTouching is true, and navigates to
 * the next page once the steps finish.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.ScreenState

// Отслеживание прогресса просмотра
suspend fun CoroutineScope.runStoryProgress(
    state: ScreenState,
    banner: Banner,
    progressInterval: Long,
    pagerState: PagerState,
    scope: CoroutineScope,
    isTouching: MutableState<Boolean>,
    storyProgress: MutableFloatState,
    lastOnCloseStoryScreen: State<() -> Unit>
) {
    (state as ScreenState.Ready).onHistoryAddId(banner.id)
    val duration = (banner as Banner.Image).duration
    
    // Duration 5000 with interval 1000 visits 0, 1000, ..., 5000, so progress goes from 0.0 to
    // 1.0.
    for (i in 0L..duration step progressInterval) {
        // Returning on cancellation also skips the navigation below the loop.
        if (!isActive) {
            return
        }

        // Пока сторис удерживается, прогресс стоит на месте
        while (isTouching.value) {
            delay(progressInterval)
        }

        val tmp = i.toFloat() / duration.toFloat()
        storyProgress.floatValue = tmp
        delay(progressInterval)
    }
    navigateToNextPage(pagerState, scope) { lastOnCloseStoryScreen.value() }
}
