package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.disposables.Disposable as b_2

class ConfirmResultHandler(
    private val executor: ChangeAddressStoreFactory.ExecutorImpl
) : Function1<b_2, Unit> {

    /**
     * The argument is ignored; each call dispatches Idle.
     */
    override fun invoke(subscription: b_2) {
        executor.dispatch(ChangeAddressStoreFactory.Message.Idle)
    }
}
