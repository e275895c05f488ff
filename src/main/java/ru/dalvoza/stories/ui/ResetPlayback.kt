package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import ru.dalvoza.stories.presentation.Volume

// Applies the current sound setting and restarts the story from the beginning.
@Composable
internal fun ResetPlayback(
    exoPlayer: ExoPlayer,
    soundState: MutableState<Volume>,
    storyProgress: MutableFloatState
) = LaunchedEffect(Unit) {
    // Keyed on Unit, so this runs once on entering composition; recomposition never reapplies
    // volume or rewinds.
    exoPlayer.volume = soundState.value.volume
    storyProgress.floatValue = 0f
    exoPlayer.seekTo(0)
}
