/*
 * Provides close-icon content drawn as an Image rather than an Icon.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.R

/**
 * Image applies no tint by default, so the iconPrimary colour is set explicitly through a
 * ColorFilter.
 */
internal val QaCloseButtonComposable: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        colorFilter = ColorFilter.tint(localNewColors.current.iconPrimary)
    )
}
