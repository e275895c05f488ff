/*
 * Draws the top row of the stories screen: a white progress bar that fills the width with a close
 * icon to its right.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors

/**
 * Top bar of the stories screen: the current story's progress (0..1) and the close button.
 */
@Composable
internal fun StoriesProgressIndicator(
    progress: Float,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the width, has 8 dp of padding on every side, and centres the bar and the icon
    // vertically.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Progress outside 0..1 is clamped, so 1.4 draws a full bar and -0.2 an empty one;
        // weight(1f) gives the bar all the width the icon leaves.
        LinearProgressIndicator(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier.weight(1f),
            color = LocalNewColors.current.white,
            backgroundColor = LocalNewColors.current.white.copy(alpha = 0.3f),
        )
        // A tap on the icon only calls onClose.
        IconButton(onClick = onClose) {
            StoriesProgressIndicatorIcon()
        }
    }
}
