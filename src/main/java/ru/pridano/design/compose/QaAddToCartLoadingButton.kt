package ru.pridano.design.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors

/**
 * The item card's cart button while the item is being added; a tap is still passed on.
 */
@Composable
fun QaAddToCartLoadingButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = LocalNewColors.current.accent,
            strokeWidth = 2.dp,
        )
    }
}
