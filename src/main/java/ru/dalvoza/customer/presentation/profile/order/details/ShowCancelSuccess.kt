/*
 * Cancellation success step that tells the view to show its success message.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.order.Order

internal class ShowCancelSuccess(private val presenter: OrderDetailsPresenter) : (Order) -> Unit {
    override fun invoke(p1: Order) {
        presenter.view.showSuccess()
    }
}
