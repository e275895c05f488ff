/*
 * Turns a details click on an order-list row into the presenter's onReclamationClicked with that
 * row's reclamation; pay clicks do nothing.
 */
package ru.dalvoza.customer.presentation.profile.reclamation

import ru.dalvoza.customer.presentation.profile.order.OrderListAdapter
import ru.dalvoza.customer.presentation.profile.order.OrderListAdapter.OrderListItem.ReclamationItem

class ReclamationItemListener(
    private val fragment: ReclamationsFragment
) : OrderListAdapter.OrderActionCallback {

    override fun onDetailsClick(position: Int) {
        // The row at position must be a ReclamationItem, or the cast throws ClassCastException.
        val item = (fragment.adapter
            .items
            .getItem(position) as ReclamationItem)

        item
            .reclamation
            .apply(fragment.presenter::onReclamationClicked)
    }

    override fun onPayClick(position: Int) {
    }
}
