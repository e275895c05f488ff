/*
 * Player listener that copies each playback state change into a Compose int state, so composables
 * reading it recompose.
 */
package ru.pridano.design.compose.designsystem.card

import androidx.compose.runtime.MutableIntState
import androidx.media3.common.Player

class RepeatModeListener(
    private val repeatModeState: MutableIntState
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        repeatModeState.intValue = playbackState
    }
}
