package ru.dalvoza.customer.presentation.profile.order.details

class HideLoadingRunnable(val presenter: OrderDetailsPresenter) : io.reactivex.functions.Action {
    override fun run() {
        val view = presenter.view
        view.setRefreshing(false)
    }
}
