/*
 * Holds a fixed composable drawing one drawable resource as a 24 dp Material 3 icon.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Icon applies its own tint from the local content colour.
 */
internal val ShopsScreenLambda1: @Composable () -> Unit = {
	Icon(
		painter = painterResource(2131231280),
		contentDescription = "",
		modifier = Modifier.size(24.dp),
	)
}
