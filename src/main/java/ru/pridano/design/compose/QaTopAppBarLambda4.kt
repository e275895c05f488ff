/*
 * Supplies a long title text that is clipped to a single line.
 */
package ru.pridano.design.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/**
 * Setting maxLines to 1 with Ellipsis cuts the text at the available width and ends it with an
 * ellipsis.
 */
internal val QaTopAppBarLambda4: @Composable () -> Unit = {
    Text(
        text = "Title is extra super puper yoba long. You have never seen that long title ever.",
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
