/*
 * Cancellation success step that hides the view's progress indicator and ignores the order.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.order.Order

internal class HideCancelProgress(private val presenter: OrderDetailsPresenter) : (Order) -> Unit {
    override fun invoke(p1: Order) {
        presenter.view.hideProgress()
    }
}
