/*
 * Stacks the pickup point card above a button whose click opens the contact dialog through
 * PickupPointClick.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pickup.PickupPoint
import pickup.PickupPointItem
import ru.pridano.design.compose.QaButton
import ru.pridano.design.compose.widgets.PickupPointCard

@Composable
internal fun PickupPointContent(
	pickupPoint: PickupPointItem,
	fragment: OrderDetailsFragment
) {
	Column(modifier = Modifier.fillMaxSize()) {
		// Any PickupPointItem that is not a PickupPoint makes this cast throw, and the remaining
		// card arguments are passed as null or false.
		PickupPointCard(Modifier, pickupPoint as PickupPoint, null, false, false, null)
		// The button label comes from a string resource and is aligned to the start.
		QaButton(
			Modifier,
			stringResource(2131952619),
			Alignment.CenterStart,
			onClick = PickupPointClick(fragment, pickupPoint)
		)
	}
}
