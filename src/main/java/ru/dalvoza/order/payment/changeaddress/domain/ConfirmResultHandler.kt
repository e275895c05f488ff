/*
 * Dispatches Idle to the executor when handed a Disposable, ignoring the Disposable itself.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.disposables.Disposable

class ConfirmResultHandler(
    private val executor: ChangeAddressStoreFactory.ExecutorImpl
) : Function1<Disposable, Unit> {

    override fun invoke(subscription: Disposable) {
        executor.dispatch(ChangeAddressStoreFactory.Message.Idle)
    }
}
