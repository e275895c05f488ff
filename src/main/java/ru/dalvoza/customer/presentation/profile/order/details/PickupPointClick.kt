/*
 * Button handler that opens the contact dialog with the pickup point's phone and address.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import pickup.PickupPoint
import pickup.PickupPointItem

internal class PickupPointClick(
	private val fragment: OrderDetailsFragment,
	private val pickupPoint: PickupPointItem
) : () -> Unit {

	override fun invoke() {
		// The item must be a PickupPoint, or this cast throws.
		val point = pickupPoint as PickupPoint
		fragment.getPresenter().getView().showDialog(point.phone, point.address)
	}
}
