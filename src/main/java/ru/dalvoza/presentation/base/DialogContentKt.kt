/*
 * Composable bottom-dialog container that draws a rounded-top, shadowed surface with a centered
 * drag handle above the caller's content. Colors come from the current LocalNewColors, and the
 * Column animates its size when the content grows or shrinks.
 */
package ru.dalvoza.presentation.base

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors

@Composable
fun DialogContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Only the top corners are rounded; the same shape is reused for shadow and background so
    // their outlines match.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // Modifier order matters: the top padding comes first, so the shadow and background start 16dp
    // below the bounds, and the shadow is applied before the background paints over the area.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .shadow(elevation = 8.dp, shape = shape)
            .background(LocalNewColors.current.dialogBackground, shape)
            .animateContentSize()
    ) {
        // Drag handle
        Spacer(
            Modifier
                .padding(top = 16.dp, bottom = 20.dp)
                .width(32.dp)
                .height(4.dp)
                .background(
                    color = LocalNewColors.current.dialogHandle.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(2.dp)
                )
                .align(Alignment.CenterHorizontally)
        )
        // Content is placed after the handle in the same Column, so it stacks directly below it.
        content()
    }
}
