/*
 * Error callback that wraps any thrown error in a Failure message and dispatches it through the
 * executor.
 */
package ru.dalvoza.order.payment.new_payment.domain

internal class ExecuteActionFailed(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
