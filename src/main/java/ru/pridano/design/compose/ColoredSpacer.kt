/*
 * Draws a full-width strip of fixed height filled with one colour. It uses the theme's screen
 * colour when no colour is given.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

/** Вертикальный отступ на всю ширину, залитый цветом [color] (по умолчанию цвет экрана). */
@Composable
fun ColoredSpacer(
    size: Dp,
    color: Color = LocalQaNewColors.current.screen,
) {
    // Background comes after height, so the fill covers exactly the box that is size tall and full
    // width.
    Spacer(modifier = Modifier.fillMaxWidth().height(size).background(color))
}
