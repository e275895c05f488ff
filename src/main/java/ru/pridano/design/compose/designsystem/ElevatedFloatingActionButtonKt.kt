/*
 * Draws a circular floating action button that shows one Painter icon on the theme's colorF
 * container from localNewColors.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun ElevatedFloatingActionButton(
    painter: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    // All four states get the same 2.dp, so the shadow does not change when the button is pressed,
    // hovered or focused.
    val elevation = FloatingActionButtonDefaults.elevation(
        defaultElevation = 2.dp,
        pressedElevation = 2.dp,
        hoveredElevation = 2.dp,
        focusedElevation = 2.dp,
    )
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = localNewColors.current.colorF,
        elevation = elevation,
    ) {
        // The null contentDescription means the icon itself gives accessibility services no label.
        Icon(painter = painter, contentDescription = null)
    }
}
