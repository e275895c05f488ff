package ru.pridano.design.compose.designsystem.card

import androidx.compose.runtime.MutableIntState

class RepeatModeListener(
    private val repeatModeState: MutableIntState
) : d1.y_2.c_2 {
    /**
     * Copies each reported value into Compose state, so readers of intValue recompose.
     */
    override fun J(repeatMode: Int) {
        repeatModeState.intValue = repeatMode
    }
}
