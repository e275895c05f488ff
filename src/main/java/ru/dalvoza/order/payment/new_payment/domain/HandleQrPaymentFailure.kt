/*
 * Error callback for QR payment that turns progress off and then dispatches Failure with the
 * error.
 */
package ru.dalvoza.order.payment.new_payment.domain

internal class HandleQrPaymentFailure(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        executorImpl.dispatch(PaymentStoreFactory.Message.Progress(enabled = false))
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
