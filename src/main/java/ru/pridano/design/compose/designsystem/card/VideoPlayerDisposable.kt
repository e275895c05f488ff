/*
 * Cleanup for a card's player: removes the given listener, then releases the ExoPlayer, which
 * cannot be used again afterwards.
 */
package ru.pridano.design.compose.designsystem.card

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerDisposable(
    private val player: ExoPlayer,
    private val playerListener: RepeatModeListener
) : DisposableEffectResult {
    override fun dispose() {
        with(player) {
            removeListener(playerListener)
            release()
        }
    }
}
