/*
 * Holds a fixed composable showing a string resource as a centred, primary-coloured label.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Stored as a top-level value, so one lambda instance is reused wherever it is passed.
 */
internal val ShopCardLambda2: @Composable () -> Unit = {
	Box(contentAlignment = Alignment.Center) {
		Text(
			text = stringResource(2131953290),
			color = localNewColors.current.textPrimary,
			style = localNewTypography.current.label,
		)
	}
}
