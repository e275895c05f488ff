/*
 * Holds a fixed composable that centres one string resource label, styled from the theme.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

internal val ShopCardLambda1: @Composable () -> Unit = {
	Box(contentAlignment = Alignment.Center) {
		// Colour and style come from composition locals, so they follow the surrounding theme
		// provider.
		Text(
			text = stringResource(2131953289),
			color = localNewColors.current.textPrimary,
			style = localNewTypography.current.label,
		)
	}
}
