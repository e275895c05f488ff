/*
 * Draws the item card's go-to-cart control: a Material shopping-cart vector icon inside an icon
 * button. The icon is tinted with the theme's primary icon colour, and taps go to onClick.
 */
package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ru.dalvoza.presentation.ui.LocalNewColors

/**
 * The item card's cart button. Opens the cart.
 */
@Composable
fun QaGoToCartButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // contentDescription is null, so the button carries no spoken label.
        Icon(
            painter = rememberVectorPainter(Icons.Filled.ShoppingCart),
            contentDescription = null,
            tint = LocalNewColors.current.iconPrimary,
        )
    }
}
