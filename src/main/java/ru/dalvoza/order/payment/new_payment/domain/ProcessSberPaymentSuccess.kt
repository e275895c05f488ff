/*
 * Success callback for the Sberbank checkout that publishes two labels without touching state: one
 * with the returned payment settings, then an AwaitPayment result carrying factory.paymentInfo.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.SberbankPaymentSettings

internal class ProcessSberPaymentSuccess(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val factory: PaymentStoreFactory
) : (SberbankPaymentSettings) -> Unit {
    override fun invoke(settings: SberbankPaymentSettings) {
        executorImpl.apply {
            // PayWithSberbank is published before AwaitPayment, so observers get the settings to
            // launch payment before the pending result.
            publish(PaymentStore.PaymentLabel.PayWithSberbank(data = settings))
            publish(
                PaymentStore.PaymentLabel.PaymentResultReady(
                    result = PaymentResult.AwaitPayment(
                        orderSummary = factory.paymentInfo
                    )
                )
            )
        }
    }
}
