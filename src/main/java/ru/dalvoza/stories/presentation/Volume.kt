/*
 * Audio level paired with on/off state; defaults are full volume and silence.
 */
package ru.dalvoza.stories.presentation

sealed interface Volume {

    val volume: Float

    data class VolumeOn(
        override val volume: Float = 1.0f
    ) : Volume

    data class VolumeOff(
        override val volume: Float = 0.0f
    ) : Volume
}
