/*
 * Error callback that first dispatches StateRestored with the captured pre-intent state, then
 * dispatches Failure carrying the error.
 */
package ru.dalvoza.order.payment.new_payment.domain

// Lambda #3
internal class ExecuteIntentFailure3(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val state: PaymentStore.State
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The rollback must come before Failure so the error lands on the restored state.
        executorImpl.dispatch(PaymentStoreFactory.Message.StateRestored(previousState = state))
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(err = error))
    }
}
