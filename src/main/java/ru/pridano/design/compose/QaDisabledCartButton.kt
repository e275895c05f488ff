package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.R

/**
 * The item card's cart button while the item cannot be added; it takes no taps.
 */
@Composable
fun QaDisabledCartButton(modifier: Modifier = Modifier) {
    IconButton(onClick = {}, modifier = modifier, enabled = false) {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_to_cart),
            contentDescription = null,
            tint = LocalNewColors.current.iconInactive,
        )
    }
}
