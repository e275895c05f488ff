/*
 * Holds add-to-cart icon content that runs inside an AnimatedVisibility scope.
 */
package ru.pridano.design.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.R

/**
 * The receiver means it can only be invoked within such a scope; the tint follows buttonIcon.
 */
internal val QaAddToCartButtonComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_add_to_cart),
        contentDescription = null,
        tint = localNewColors.current.buttonIcon
    )
}
