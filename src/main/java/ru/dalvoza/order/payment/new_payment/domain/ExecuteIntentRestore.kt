/*
 * Handles a boolean outcome on two different channels: true publishes a Success result label
 * carrying factory.paymentInfo, and false dispatches StateRestored with the captured state to the
 * reducer.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.PaymentResult

internal class ExecuteIntentRestore(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val factory: PaymentStoreFactory,
    private val state: PaymentStore.State
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // On false no label and no Failure are emitted; the store only returns to the captured
        // state.
        when {
            success -> executorImpl.publish(
                PaymentStore.PaymentLabel.PaymentResultReady(
                    result = PaymentResult.Success(
                        orderSummary = factory.paymentInfo
                    )
                )
            )

            else -> executorImpl.dispatch(
                PaymentStoreFactory.Message.StateRestored(
                    previousState = state
                )
            )
        }
    }
}
