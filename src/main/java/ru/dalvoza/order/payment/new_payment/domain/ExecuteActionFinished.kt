/*
 * Completion callback that dispatches Idle to the reducer first and then forwards the Finish
 * action back into the executor for further handling.
 */
package ru.dalvoza.order.payment.new_payment.domain

internal class ExecuteActionFinished(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : () -> Unit {
    override fun invoke() {
        executorImpl.dispatch(PaymentStoreFactory.Message.Idle)
        executorImpl.forward(PaymentStoreFactory.Action.Finish)
    }
}
