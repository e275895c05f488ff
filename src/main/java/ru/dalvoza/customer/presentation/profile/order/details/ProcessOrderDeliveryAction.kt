/*
 * Confirms a delivery item: with several deliveries it posts a UI action to the content layout,
 * and otherwise it shows that delivery's products directly.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import app.ui.actions.UiActionRunnable
import ru.dalvoza.customer.presentation.profile.order.details.DeliveryAdapter.ListItem.DeliveryItem

internal class ProcessOrderDeliveryAction(private val view: ConfirmDeliveryView, private val fragment: OrderDetailsFragment, private val confirmItem: DeliveryItem) : () -> Unit {
	override fun invoke() {
		if (view.hasMultipleDeliveries) {
			// Posting queues the action on the layout's message queue, so it runs after this call
			// returns.
			fragment.views.contentLayout.post(
				UiActionRunnable(
					4,
					fragment,
					confirmItem
				)
			)
		} else {
			val presenter = fragment.getPresenter()
			val delivery = confirmItem.delivery
			val orderView = presenter.getView()
			val order = presenter.orderDetails
			// Passes all of the order's deliveries, the order details and the chosen delivery to
			// the view.
			orderView.showProducts(presenter.orderDeliveries, order, delivery)
		}
	}
}
