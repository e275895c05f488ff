/*
 * Callback that takes a Disposable, ignores it and hides the progress indicator on the presenter's
 * view.
 */
package ru.dalvoza.customer.presentation.profile.order

import io.reactivex.disposables.Disposable

class OnPayClicked(private val presenter: OrdersPresenter) : Function1<Disposable, Unit> {

    override fun invoke(it: Disposable) {
        presenter.view.hideProgress()
    }

}
