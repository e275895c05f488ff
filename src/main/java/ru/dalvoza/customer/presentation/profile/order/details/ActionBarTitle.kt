/*
 * Shows the current value of the fragment's title state as the top bar title.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ActionBarTitle(fragment: OrderDetailsFragment) {
	Text(text = fragment.titleState.value)
}
