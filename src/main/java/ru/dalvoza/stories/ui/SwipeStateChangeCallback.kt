package ru.dalvoza.stories.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

// Конфигурация перехода между двумя состояниями свайпа
@ExperimentalMaterialApi
object SwipeStateChangeCallback : (SwipeState, SwipeState) -> FractionalThreshold {
    /**
     * Returns a fresh FractionalThreshold for every pair; both states are ignored.
     */
    override fun invoke(p1: SwipeState, p2: SwipeState): FractionalThreshold = FractionalThreshold(0.5f)
}
