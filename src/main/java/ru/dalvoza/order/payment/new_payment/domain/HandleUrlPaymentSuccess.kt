/*
 * Success callback for URL checkout that publishes two labels and changes no state: one to open
 * the returned URL and one with an AwaitPayment result carrying factory.paymentInfo.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.DeeplinkResult
import ru.dalvoza.domain.order.PaymentResult

internal class HandleUrlPaymentSuccess(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val factory: PaymentStoreFactory
) : (DeeplinkResult) -> Unit {
    override fun invoke(resultDeeplink: DeeplinkResult) {
        // OpenUrl is published before AwaitPayment, so observers receive the URL to open first.
        executorImpl.publish(PaymentStore.PaymentLabel.OpenUrl(url = resultDeeplink.url))
        executorImpl.publish(
            PaymentStore.PaymentLabel.PaymentResultReady(
                result = PaymentResult.AwaitPayment(
                    orderSummary = factory.paymentInfo
                )
            )
        )
    }
}
