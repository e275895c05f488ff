/*
 * Composable slot content drawing one icon from a drawable resource, with no content description,
 * tinted with the theme's iconTint colour.
 */
package ru.dalvoza.pickup_point.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.QaTheme as AppTheme

internal object PickupPointScreenLambda2 {
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(2131231286),
            null,
            tint = AppTheme.colors.iconTint
        )
    }
}
