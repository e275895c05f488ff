/*
 * Draws a 52 dp icon button with a 2 dp outline that has 4 dp rounded corners. The outline and the
 * icon tint use the same theme colour from LocalNewColors, so both change together when the theme
 * changes.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors

@Composable
internal fun QaIconBorderedButton(
    onClick: () -> Unit,
    painter: Painter
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(52.dp)
            .border(
                width = 2.dp,
                color = LocalNewColors.current.colorV,
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        // A null content description marks the image as decorative.
        Image(
            painter, null,
            colorFilter = ColorFilter.tint(LocalNewColors.current.colorV)
        )
    }
}
