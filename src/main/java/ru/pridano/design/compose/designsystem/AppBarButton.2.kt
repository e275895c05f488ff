/*
 * Draws a clickable text label for an app bar: a transparent Surface wraps padded text, with a
 * 4.dp HSpacer on each side inside a Row.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.pridano.design.compose.HSpacer

@Composable
fun AppBarButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier,
    ) {
        HSpacer(size = 4.dp)
        Surface(
            onClick = onClick,
            color = Color.Transparent,
        ) {
            // The padding sits inside the Surface, so the 8.dp above and below the text is part of
            // the click area; the caller's modifier goes on the outer Row.
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = text,
            )
        }
        HSpacer(size = 4.dp)
    }
}
