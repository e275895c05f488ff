/*
 * On true, publishes a Success PaymentResultReady label with factory.paymentInfo; on false, it
 * turns progress on and hands control back to the executor through Finish.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.PaymentResult

// Lambda #2
internal class ExecuteIntentResult(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val factory: PaymentStoreFactory
) : (Boolean) -> Unit {
    override fun invoke(useSbp: Boolean) {
        if (useSbp) {
            executorImpl.publish(
                PaymentStore.PaymentLabel.PaymentResultReady(
                    result = PaymentResult.Success(
                        orderSummary = factory.paymentInfo
                    )
                )
            )
        } else {
            // Progress goes to the reducer before Finish is forwarded, so the executor handles
            // Finish after progress is already enabled.
            executorImpl.dispatch(PaymentStoreFactory.Message.Progress(enabled = true))
            executorImpl.forward(PaymentStoreFactory.Action.Finish)
        }
    }
}
