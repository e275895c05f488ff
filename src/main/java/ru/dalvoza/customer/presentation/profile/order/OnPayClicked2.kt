/*
 * Error callback that passes any Throwable to the presenter's view showError.
 */
package ru.dalvoza.customer.presentation.profile.order

class OnPayClicked3(private val presenter: OrdersPresenter) : Function1<Throwable, Unit> {

    override fun invoke(err: Throwable) {
        presenter.view.showError(err)
    }

}
