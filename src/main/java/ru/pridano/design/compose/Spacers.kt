/*
 * Small layout helpers that each emit a single Spacer sized by a Dp argument. VSpacer and HSpacer
 * add a fixed height or width, and VDivider draws a full-width coloured line.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

/** Вертикальный отступ. */
@Composable
fun VSpacer(size: Dp) {
    Spacer(modifier = Modifier.height(size))
}

/** Горизонтальный отступ. */
@Composable
fun HSpacer(size: Dp) {
    Spacer(modifier = Modifier.width(size))
}

/** Разделитель на всю ширину высотой [size]. */
@Composable
fun VDivider(
    size: Dp = Dp.Hairline,
    backgroundColor: Color = LocalQaNewColors.current.divider
) {
    // The default Dp.Hairline height renders as a one-pixel line at any density, and the
    // background fills the spacer's final measured bounds.
    Spacer(
        modifier = Modifier.background(backgroundColor).fillMaxWidth().height(size)
    )
}
