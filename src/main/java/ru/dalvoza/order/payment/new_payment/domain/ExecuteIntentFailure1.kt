/*
 * Error callback that rolls the store back to the state captured before the intent, then reports
 * the error.
 */
package ru.dalvoza.order.payment.new_payment.domain

// Lambda #1
internal class ExecuteIntentFailure1(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val state: PaymentStore.State
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // StateRestored is dispatched before Failure, so the reducer applies the rollback first.
        executorImpl.dispatch(PaymentStoreFactory.Message.StateRestored(previousState = state))
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
