/*
 * Shows a metro card as a TextWithBadge, passing its title, badge colour and distance through
 * unchanged.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Metro view
 *
 * ● METRO_NAME · DISTANCE
 */
@Composable
fun MetroView(
    modifier: Modifier = Modifier,
    metro: MetroCard
) {
    TextWithBadge(
        modifier = modifier,
        text = metro.title,
        badgeColor = metro.badgeColor,
        additionalText = metro.distance
    )
}
