/*
 * Renders the top bar back button, whose click sends a back command through the fragment's router.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import androidx.compose.runtime.Composable
import ru.pridano.design.compose.QaBackButton

@Composable
internal fun ActionBarBackButton(fragment: OrderDetailsFragment) {
	QaBackButton(onClick = ActionBarBackClick(fragment))
}
