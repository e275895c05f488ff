// Stand-in for com.google.accompanist.swiperefresh (served only as an Android AAR): pull-to-refresh over nested scrolling content.
package com.google.accompanist.swiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Pulls move the indicator by half the drag distance. */
private const val DRAG_MULTIPLIER = 0.5f

@Stable
class SwipeRefreshState(isRefreshing: Boolean) {
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)

    var isSwipeInProgress: Boolean by mutableStateOf(false)
        internal set

    /** How far the indicator is pulled down, in pixels. */
    var indicatorOffset: Float by mutableFloatStateOf(0f)
        internal set
}

@Composable
fun rememberSwipeRefreshState(isRefreshing: Boolean): SwipeRefreshState =
    remember { SwipeRefreshState(isRefreshing) }.apply { this.isRefreshing = isRefreshing }

private class SwipeRefreshNestedScrollConnection(
    private val state: SwipeRefreshState,
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit,
) : NestedScrollConnection {
    var enabled = true
    var refreshTrigger = 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Scrolling back up first takes back the pulled distance.
        if (!enabled || state.isRefreshing || source != NestedScrollSource.UserInput) return Offset.Zero
        if (available.y < 0 && state.indicatorOffset > 0f) return pull(available.y)
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // What the content leaves over while pulled down at its top pulls the indicator.
        if (!enabled || state.isRefreshing || source != NestedScrollSource.UserInput) return Offset.Zero
        if (available.y > 0) return pull(available.y)
        return Offset.Zero
    }

    private fun pull(deltaY: Float): Offset {
        state.isSwipeInProgress = true
        val newOffset = (state.indicatorOffset + deltaY * DRAG_MULTIPLIER).coerceAtLeast(0f)
        val dragConsumed = (newOffset - state.indicatorOffset) / DRAG_MULTIPLIER
        state.indicatorOffset = newOffset
        return Offset(0f, dragConsumed)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!state.isSwipeInProgress) return Velocity.Zero
        state.isSwipeInProgress = false
        if (state.indicatorOffset >= refreshTrigger && !state.isRefreshing) onRefresh()
        scope.launch { settle(state) }
        // Consumes all of the fling velocity while the indicator is still pulled down, so the
        // content does not fling on release. Accompanist's SwipeRefresh returns Velocity.Zero here
        // and always lets the content fling.
        return if (state.indicatorOffset > 0f) available else Velocity.Zero
    }
}

/** Moves the indicator back to the top once a pull ends. */
private suspend fun settle(state: SwipeRefreshState) {
    val anim = Animatable(state.indicatorOffset)
    anim.animateTo(0f) { state.indicatorOffset = value }
}

@Composable
fun SwipeRefresh(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true,
    refreshTriggerDistance: Dp = 80.dp,
    indicatorAlignment: Alignment = Alignment.TopCenter,
    indicator: @Composable (state: SwipeRefreshState, refreshTrigger: Dp) -> Unit = { s, trigger ->
        SwipeRefreshIndicator(s, trigger)
    },
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val updatedOnRefresh by rememberUpdatedState(onRefresh)
    val triggerPx = with(LocalDensity.current) { refreshTriggerDistance.toPx() }
    val connection = remember(state, scope) {
        SwipeRefreshNestedScrollConnection(state, scope) { updatedOnRefresh() }
    }.apply {
        enabled = swipeEnabled
        refreshTrigger = triggerPx
    }
    LaunchedEffect(state.isRefreshing) {
        if (!state.isRefreshing && !state.isSwipeInProgress && state.indicatorOffset > 0f) settle(state)
    }
    Box(modifier.nestedScroll(connection).clipToBounds()) {
        content()
        Box(Modifier.align(indicatorAlignment)) {
            indicator(state, refreshTriggerDistance)
        }
    }
}

@Composable
fun SwipeRefreshIndicator(
    state: SwipeRefreshState,
    refreshTriggerDistance: Dp,
    modifier: Modifier = Modifier,
    fade: Boolean = true,
    scale: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.primary,
    size: Dp = 40.dp,
    refreshingOffset: Dp = 16.dp,
    elevation: Dp = 6.dp,
) {
    val density = LocalDensity.current
    val triggerPx = with(density) { refreshTriggerDistance.toPx() }
    val sizePx = with(density) { size.toPx() }
    val refreshingPx = with(density) { refreshingOffset.toPx() }
    val offset = if (state.isRefreshing) refreshingPx else state.indicatorOffset
    if (offset <= 0f && !state.isRefreshing) return
    val progress = if (triggerPx > 0f) (state.indicatorOffset / triggerPx).coerceIn(0f, 1f) else 1f
    val shown = if (state.isRefreshing) 1f else progress
    Surface(
        modifier = modifier
            .size(size)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, (offset - sizePx).roundToInt())
                }
            }
            .alpha(if (fade) shown else 1f)
            .scale(if (scale) shown else 1f),
        shape = CircleShape,
        color = backgroundColor,
        elevation = elevation,
    ) {
        if (state.isRefreshing) {
            CircularProgressIndicator(Modifier.padding(8.dp), color = contentColor, strokeWidth = 2.5.dp)
        } else {
            CircularProgressIndicator(progress, Modifier.padding(8.dp), color = contentColor, strokeWidth = 2.5.dp)
        }
    }
}
