/*
 * Error callback for URL payment that switches progress off before dispatching Failure with the
 * error.
 */
package ru.dalvoza.order.payment.new_payment.domain

internal class HandleUrlPaymentFailure(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        executorImpl.dispatch(PaymentStoreFactory.Message.Progress(enabled = false))
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
