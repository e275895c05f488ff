/*
 * Holds one shared composable lambda that draws the swipe-refresh indicator, scaled and tinted
 * with the theme's colorA.
 */
package ru.dalvoza.feature.catalog.product.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

internal object DefaultProductListComponentLambda {
    /**
     * The caller's size argument becomes the trigger distance, so pulling that far starts a
     * refresh.
     */
    val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, indicatorSize ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = indicatorSize,
            scale = true,
            contentColor = localNewColors.current.colorA
        )
    }
}
