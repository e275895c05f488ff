/*
 * Holds a parameterless composable that draws a decorative icon with no content description,
 * tinted with the theme's iconTint color.
 */
package ru.dalvoza.customer.presentation.newprofile.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.QaTheme

internal val profileCardIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = 2131231190),
        contentDescription = null,
        tint = QaTheme.colors.iconTint,
    )
}
