/*
 * Defines a shared info icon, drawn from the module's drawable and tinted with the theme icon
 * color.
 */
package ru.dalvoza.cart.promocodes

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.cart.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

/**
 * A null contentDescription marks the icon as decorative for accessibility.
 */
internal val infoIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.info_icon), contentDescription = null, tint = localNewColors.current.icon)
}
