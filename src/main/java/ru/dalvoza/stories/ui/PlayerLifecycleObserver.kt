package ru.dalvoza.stories.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * Pauses a story's video while the screen is paused, and resumes it on return if it was playing.
 */
internal class PlayerLifecycleObserver(
    private val exoPlayerInstance: ExoPlayer
) : DefaultLifecycleObserver {

    private var wasPlaying = false

    override fun onPause(owner: LifecycleOwner) {
        wasPlaying = exoPlayerInstance.playWhenReady
        exoPlayerInstance.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (wasPlaying) exoPlayerInstance.play()
        wasPlaying = false
    }
}
