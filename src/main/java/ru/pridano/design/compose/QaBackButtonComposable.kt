/*
 * Provides back-arrow icon content tinted from the theme's icon colour.
 */
package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.colors
import ru.pridano.design.R

/**
 * With a null content description the icon carries no spoken label.
 */
internal val QaBackButtonComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = null,
        tint = QaTheme.colors.icon
    )
}
