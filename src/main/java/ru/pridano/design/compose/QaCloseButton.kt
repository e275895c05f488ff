/*
 * Draws a clickable outlined close (X) icon in an IconButton, tinted with colorA from
 * LocalNewColors. It has the same shape as QaBackButton, so the two buttons look alike when placed
 * side by side.
 */
package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun QaCloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = rememberVectorPainter(image = Icons.Outlined.Close),
            contentDescription = null,
            tint = localNewColors.current.colorA,
        )
    }
}
