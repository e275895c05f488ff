/*
 * Cancellation success step that stores the returned order as the presenter's current order.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.order.Order

internal class KeepCancelledOrder(private val presenter: OrderDetailsPresenter) : (Order) -> Unit {
    override fun invoke(p1: Order) {
        presenter.order = p1
    }
}
