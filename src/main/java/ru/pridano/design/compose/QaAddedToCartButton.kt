package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ru.dalvoza.presentation.ui.LocalNewColors

/**
 * The item card's cart button. Shows that the item is in the cart; a tap acts on it again.
 */
@Composable
fun QaAddedToCartButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = rememberVectorPainter(Icons.Filled.Check),
            contentDescription = null,
            tint = LocalNewColors.current.accent,
        )
    }
}
