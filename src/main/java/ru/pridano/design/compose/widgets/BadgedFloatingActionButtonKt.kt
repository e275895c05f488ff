/*
 * Overlays a caller-supplied badge on an elevated floating action button, both placed inside one
 * Box that takes the modifier.
 */
package ru.pridano.design.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.pridano.design.compose.designsystem.ElevatedFloatingActionButton

@Composable
fun BadgedElevatedFloatingActionButton(
    painter: Painter,
    onClick: (() -> Unit),
    modifier: Modifier = Modifier,
    badge: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        ElevatedFloatingActionButton(
            painter = painter,
            onClick = onClick,
        )
        // Drawn after the button so it paints on top of it; its BoxScope receiver lets it align
        // itself within the Box.
        badge()
    }
}
