/*
 * Draws a row that holds an 8.dp dot filled with badgeColor, a 6.dp HSpacer, a caption label, and
 * an optional second caption that animates in and out. Colors and the caption1 style come from
 * LocalNewColors and LocalNewTypography.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.HSpacer

@Composable
fun TextWithBadge(
    modifier: Modifier = Modifier,
    text: String,
    badgeColor: Color,
    additionalText: String?,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(
            modifier = Modifier.size(8.dp),
        ) {
            // drawCircle with no radius uses half the smaller side and the canvas center, so the
            // dot fills the 8.dp box.
            drawCircle(color = badgeColor)
        }
        HSpacer(6.dp)
        Text(
            text = text,
            color = localNewColors.current.colorM,
            style = localNewTypography.current.caption1,
        )
        AnimatedVisibility(visible = additionalText != null) {
            // The visible flag does not smart-cast additionalText, so let is still needed; when
            // the value turns null, the exit animation has no content to show, so the text
            // disappears at once rather than fading.
            additionalText?.let {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = it,
                    color = localNewColors.current.colorN,
                    style = localNewTypography.current.caption1,
                )
            }
        }
    }
}
