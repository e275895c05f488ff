package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.SberbankPaymentSettings

internal class ProcessSberPaymentSuccess(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val factory: PaymentStoreFactory
) : (SberbankPaymentSettings) -> Unit {
    override fun invoke(settings: SberbankPaymentSettings) {
        executorImpl.apply {
            // Open the settings first, then report AwaitPayment. The result is pending, not
            // Success.
            publish(PaymentStore.Label.OpenSberbank(settings = settings))
            publish(
                PaymentStore.Label.PaymentResult(
                    result = PaymentResult.AwaitPayment(
                        orderSummary = factory.paymentInfo
                    )
                )
            )
        }
    }
}
