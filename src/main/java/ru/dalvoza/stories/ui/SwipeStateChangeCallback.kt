package ru.dalvoza.stories.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold as y_2

// Конфигурация перехода между двумя состояниями свайпа
@ExperimentalMaterialApi
object SwipeStateChangeCallback : (SwipeState, SwipeState) -> y_2 {
    /**
     * Returns a fresh y_2 for every pair; both states are ignored.
     */
    override fun invoke(p1: SwipeState, p2: SwipeState): y_2 = y_2(0.5f)
}
