/*
 * Compose helpers: one turns press interactions into an animated scale factor, and the other
 * converts dp to whole pixels at the current density.
 */
package ru.dalvoza.presentation.base.extension

import kotlin.math.roundToInt
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Animated scale: [pressedScale] while [interactionSource] is pressed, 1 otherwise.
 */
@Composable
fun getScaleForInteraction(
    interactionSource: InteractionSource,
    pressedScale: Float
): Float {
    val isPressed = remember { mutableStateOf(false) }

    LaunchedEffect(interactionSource) {
        // Each interaction overwrites the flag, so a release, a cancel or any other non-press
        // interaction sets it back to false.
        interactionSource.interactions.collect { interaction ->
            isPressed.value = interaction is PressInteraction.Press
        }
    }

    return animateFloatAsState(
        targetValue = if (isPressed.value) pressedScale else 1f,
        animationSpec = tween(300),
        label = ""
    ).value
}

@Composable
fun dpToPx(dp: Float): Int {
    // At density 2.5, 3.3 dp gives 8.25 px, which rounds to 8.
    return with(LocalDensity.current) { Dp(dp).toPx() }.roundToInt()
}
