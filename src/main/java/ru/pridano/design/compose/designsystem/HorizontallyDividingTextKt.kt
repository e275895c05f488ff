/*
 * Draws a text label centred on a full-width 1.dp line, so the line looks broken by the text.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
fun HorizontallyDividingText(
    text: String,
    modifier: Modifier = Modifier
) {
    // Box draws its children in order, so the Text that follows the Spacer sits on top of the
    // line, and contentAlignment centres both.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Горизонтальная линия под текстом
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(localNewColors.current.colorI2),
        )

        // The colorF background hides the line under the text, and the 8.dp horizontal padding
        // leaves a gap on each side; the gap only blends in when colorF matches the surface behind
        // the Box.
        Text(
            text = text,
            modifier = Modifier
                .background(localNewColors.current.colorF)
                .padding(horizontal = 8.dp),
            color = localNewColors.current.colorQ,
            style = localNewTypography.current.caption1Medium
        )
    }
}
