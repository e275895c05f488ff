/*
 * Display data for one metro station: badge colour, name and optional distance text.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.ui.graphics.Color

data class MetroCard(
    val badgeColor: Color,
    val title: String,
    val distance: String?,
)
