/*
 * Opens order details for a clicked sales row: the item at the position is cast to SalesView, and
 * its id goes to OrderDetailsFragment.newInstance.
 */
package ru.dalvoza.customer.presentation.profile.order

import app.navigation.ForwardCommand
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import viewmapping.SalesView

class ReclamationOpenListener(
    private val fragment: OrdersFragment
) : OrderItemDelegate.OrderClickListener {

    override fun onItemClick(position: Int) {
        val item = fragment.adapterOrderItems.getItem(position) as SalesView

        OrderDetailsFragment.newInstance(item.id).apply {
            // This uses the same request code as order details.
            setTargetFragment(fragment, OrdersFragment.REQ_CODE)
            fragment.router.executeCommand(ForwardCommand(toRoute()))
        }
    }
}
