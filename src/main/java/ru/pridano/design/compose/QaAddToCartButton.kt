/*
 * Draws the item card's add-to-cart control as an icon button tinted with the theme accent, and
 * passes taps to onClick.
 */
package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.R

/**
 * The item card's cart button. Adds the item to the cart.
 */
@Composable
fun QaAddToCartButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The icon is decorative and has no content description, so it gives screen readers no
        // label.
        Icon(
            painter = painterResource(id = R.drawable.ic_add_to_cart),
            contentDescription = null,
            tint = LocalNewColors.current.accent,
        )
    }
}
