/*
 * Polls the player every progressInterval milliseconds and writes position divided by duration
 * into storyProgress, until the coroutine is cancelled or the pager leaves index.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Отслеживание прогресса просмотра видео
suspend fun CoroutineScope.pollStoryProgress(
    index: Int,
    pagerState: PagerState,
    exoPlayerInstance: ExoPlayer,
    progressInterval: Long,
    storyProgress: MutableFloatState
) {
    while (isActive && index == pagerState.currentPage) {
        val totalPlayTime = exoPlayerInstance.duration
        val currentPlayTime = exoPlayerInstance.currentPosition

        // Nothing is written while duration is not positive, which avoids dividing by zero;
        // position 3000 of duration 12000 gives 0.25.
        if (totalPlayTime > 0) {
            val progress = currentPlayTime.toFloat() / totalPlayTime.toFloat()
            storyProgress.floatValue = progress
        }
        delay(progressInterval)
    }
}
