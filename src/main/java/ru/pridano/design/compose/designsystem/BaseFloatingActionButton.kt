/*
 * Draws a flat circular floating action button that fills with the theme's colorF and shows the
 * given painter tinted with colorO. Both colors are read from LocalNewColors.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun BaseFloatingActionButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        containerColor = localNewColors.current.colorF,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
        ),
    ) {
        Image(
            painter = painter,
            contentDescription = "Fab",
            colorFilter = ColorFilter.tint(localNewColors.current.colorO),
        )
    }
}
