/*
 * Connects a player to a PlayerView hosted in Compose. PlayerViewFactory builds and sets up the
 * view, PlayerViewUpdater binds the same player again on each update, and PlayerDisposableEffect
 * registers a RepeatModeListener and returns a VideoPlayerDisposable holding both. Each class is a
 * function object, so it can go wherever a lambda of its type is expected.
 */
package ru.pridano.design.compose.designsystem.card

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.W_2
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.J_2
import androidx.media3.exoplayer.l_2
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

private class PlayerViewFactory(
    private val exoPlayerInstance: l_2
) : (Context) -> PlayerView {
    override fun invoke(ctx: Context): PlayerView {
        // The view hides the playback controller, zooms to fill its bounds by cropping, and keeps
        // showing its last frame when the player is reset.
        return PlayerView(ctx, null).apply {
            player = exoPlayerInstance
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            setShutterBackgroundColor(J_2.h(H_2.d))
            setKeepContentOnPlayerReset(true)
        }
    }
}

private class PlayerViewUpdater(
    private val exoPlayerInstance: l_2
) : (PlayerView) -> Unit {
    override fun invoke(view: PlayerView) {
        // Runs on every update, so the view stays bound to the instance this updater holds.
        view.setPlayer(exoPlayerInstance)
    }
}

private class PlayerDisposableEffect(
    private val exoPlayerInstance: l_2,
    private val playerState: W_2<Boolean>
) : (DisposableEffectScope) -> VideoPlayerDisposable {
    override fun invoke(scopeRef: DisposableEffectScope): VideoPlayerDisposable {
        // The listener object registered here is the one handed to the returned disposable,
        // together with the player.
        val repeatModeListener = RepeatModeListener(isForward = playerState)
        exoPlayerInstance.l(repeatModeListener)
        return VideoPlayerDisposable(
            player = exoPlayerInstance,
            playerListener = repeatModeListener
        )
    }
}
