package ru.dalvoza.customer.presentation.profile.order.details

class HideLoadingRunnable(val presenter: OrderDetailsPresenter) : io.reactivex.functions.Action {
    override fun run() {
        // If getView returns null or another type, this cast throws.
        val view = presenter.view as OrderDetailsView
        view.setRefreshing(false)
    }
}
