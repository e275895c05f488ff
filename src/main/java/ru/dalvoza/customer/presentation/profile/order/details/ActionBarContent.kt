/*
 * Builds the top app bar, with a title read from the fragment's title state and the back button as
 * its navigation icon.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import androidx.compose.runtime.Composable
import ru.pridano.design.compose.designsystem.BaseTopAppBar

@Composable
internal fun ActionBarContent(fragment: OrderDetailsFragment) {
	BaseTopAppBar(
		title = { ActionBarTitle(fragment) },
		navigationIcon = { ActionBarBackButton(fragment) }
	)
}
