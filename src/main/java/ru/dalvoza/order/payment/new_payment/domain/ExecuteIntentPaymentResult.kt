/*
 * Maps a boolean outcome to a PaymentResultReady label that carries factory.paymentInfo as the
 * order summary; nothing is dispatched, so store state is untouched.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.PaymentResult

// Lambda #4
internal class ExecuteIntentPaymentResult(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val factory: PaymentStoreFactory
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        executorImpl.publish(
            PaymentStore.PaymentLabel.PaymentResultReady(
                result = when {
                    // True gives Success; false falls to the else branch and gives Cancelled.
                    result -> PaymentResult.Success(orderSummary = factory.paymentInfo)
                    else -> PaymentResult.Cancelled(orderSummary = factory.paymentInfo)
                }
            )
        )
    }
}
