/*
 * Rx Action that turns off the refresh indicator on the presenter's view when invoked.
 */
package ru.dalvoza.customer.presentation.profile.order.details

class HideLoadingRunnable(val presenter: OrderDetailsPresenter) : io.reactivex.functions.Action {
    override fun run() {
        presenter.view.setRefreshing(false)
    }
}
