/*
 * Holds a fixed composable drawing one drawable resource tinted with the theme's primary icon
 * colour.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

/**
 * Tinting recolours the drawable's pixels while keeping their alpha.
 */
internal val ShopCardLambda3: @Composable () -> Unit = {
	Image(
		painter = painterResource(2131231186),
		contentDescription = "",
		colorFilter = ColorFilter.tint(localNewColors.current.iconPrimary),
	)
}
