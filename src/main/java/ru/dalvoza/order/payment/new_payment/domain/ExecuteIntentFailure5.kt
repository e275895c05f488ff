/*
 * Error callback that restores the state captured before the intent and then dispatches the error
 * as Failure.
 */
package ru.dalvoza.order.payment.new_payment.domain

// Lambda #5
internal class ExecuteIntentFailure5(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val state: PaymentStore.State
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The order matters: restore first, then Failure, so the reducer handles them in that
        // sequence.
        executorImpl.dispatch(PaymentStoreFactory.Message.StateRestored(previousState = state))
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
