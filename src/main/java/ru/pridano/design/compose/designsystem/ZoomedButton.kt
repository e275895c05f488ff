/*
 * Draws a 40 dp round button, slightly raised, filled with the theme's primary background and
 * showing one icon in the theme's primary icon colour; a tap anywhere on the circle calls onClick.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors

/**
 * A round map control (zoom in, zoom out, show all) with one icon.
 */
@Composable
fun ZoomedButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.size(40.dp),
        shape = CircleShape,
        color = LocalNewColors.current.backgroundPrimary,
        shadowElevation = 2.dp,
    ) {
        // With a null content description, accessibility services read no label for this icon.
        Icon(painter = icon, contentDescription = null, tint = LocalNewColors.current.iconPrimary)
    }
}
