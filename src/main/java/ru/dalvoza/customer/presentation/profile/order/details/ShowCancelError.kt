/*
 * Cancellation error subscriber that passes the failure to the view's showError2.
 */
package ru.dalvoza.customer.presentation.profile.order.details

internal class ShowCancelError(private val view: OrderDetailsView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.showError2(p1)
    }
}
