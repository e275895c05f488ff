/*
 * Error callback for the Sberbank checkout that logs the error through Timber, turns progress off,
 * and then dispatches Failure.
 */
package ru.dalvoza.order.payment.new_payment.domain

internal class ProcessSberPaymentFailure(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        timber.log.Timber.e(error)

        executorImpl.dispatch(PaymentStoreFactory.Message.Progress(enabled = false))
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
