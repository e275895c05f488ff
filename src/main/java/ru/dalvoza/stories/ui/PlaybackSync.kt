package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

// Pauses playback while the user is holding the story and resumes it on release.
@Composable
internal fun PlaybackSync(
    exoPlayer: ExoPlayer,
    isTouching: MutableState<Boolean>
) = LaunchedEffect(isTouching.value) {
    // Keyed on the touch flag, so this reruns on every press and release.
    exoPlayer.playWhenReady = !isTouching.value
}
