/*
 * Draws a divider as a Spacer filled with one fixed color. It is either a line across the full
 * width or a line down the full height.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun QaDivider(
    dividerWidth: Dp = 1.dp,
    // горизонтальное отображение
    horizontal: Boolean,
) {
    // dividerWidth is the thickness across the line: the height when horizontal and the width when
    // vertical. Callers must always pass horizontal, since it has no default.
    if (horizontal) {
        Spacer(
            Modifier
                .height(dividerWidth)
                .fillMaxWidth()
                .background(Color(0xFFEAEAEA)),
        )
    } else {
        Spacer(
            Modifier
                .width(dividerWidth)
                .fillMaxHeight()
                .background(Color(0xFFEAEAEA)),
        )
    }
}
