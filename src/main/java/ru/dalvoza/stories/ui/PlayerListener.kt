package ru.dalvoza.stories.ui

import androidx.media3.common.Player

/**
 * Passes each playback state change of a story's player on to the screen.
 */
internal class PlayerListener(
    private val onStateChange: (Int) -> Unit
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) = onStateChange(playbackState)
}
