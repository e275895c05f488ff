/*
 * Returned to Compose from ExoPlayerDisposableEffect; Compose calls dispose when that effect's
 * keys change or it leaves the composition, after which the story player no longer reports its
 * state to the screen and no longer follows the screen's pause and resume.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * What ExoPlayerDisposableEffect registered: disposing it unregisters the listener and the
 * lifecycle observer.
 */
internal class PlayerDisposableResult(
    private val lifecycleOwner: LifecycleOwner,
    private val playerLifecycleObserver: PlayerLifecycleObserver,
    private val exoPlayerInstance: ExoPlayer,
    private val listener: PlayerListener
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayerInstance.removeListener(listener)
        lifecycleOwner.lifecycle.removeObserver(playerLifecycleObserver)
    }
}
