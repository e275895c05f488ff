package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This many dp in pixels at the current density.
 */
@Composable
internal fun Int.dpToPx(): Float = dp.dpToPx()

/**
 * This length in pixels at the current density.
 */
@Composable
internal fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }
