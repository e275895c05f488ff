package ru.dalvoza.presentation.base.extension

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable

/**
 * Animated scale of a pressable element: [scale] while this source is pressed, 1 otherwise.
 */
@Composable
fun InteractionSource.pressedScale(scale: Float): Float = getScaleForInteraction(this, scale)
