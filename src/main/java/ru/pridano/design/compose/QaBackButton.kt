/*
 * Draws a clickable back-arrow icon tinted with the theme color colorA from the LocalNewColors
 * composition local. The caller supplies the click action and an optional modifier, which applies
 * to the IconButton and not to the icon.
 */
package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun QaBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = rememberVectorPainter(image = Icons.AutoMirrored.Outlined.ArrowBack),
            contentDescription = null,
            tint = localNewColors.current.colorA,
        )
    }
}
