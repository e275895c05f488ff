/*
 * Final cancellation subscriber that re-renders the screen from the returned order through
 * processOrderShowing.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.order.Order

internal class ShowCancelledOrder(private val presenter: OrderDetailsPresenter) : (Order) -> Unit {
    override fun invoke(p1: Order) {
        presenter.processOrderShowing(p1)
    }
}
