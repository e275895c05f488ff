/*
 * Flips soundState between the two Volume variants, then applies the new variant's volume to the
 * player.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import ru.dalvoza.stories.presentation.Volume

// Обработчик переключения звука
class SoundToggleAction(
    private val exoPlayerInstance: ExoPlayer,
    private val soundState: MutableState<Volume>
) : () -> Unit {
    override fun invoke() {
        soundState.value = when (soundState.value) { 
            is Volume.VolumeOff -> Volume.VolumeOn()
            is Volume.VolumeOn -> Volume.VolumeOff()
        }
        // This runs after the assignment, so the player receives the newly set variant's volume.
        exoPlayerInstance.volume = soundState.value.volume
    }
}
