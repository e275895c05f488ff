/*
 * Success callback for the QR deeplink request that dispatches ResultDeeplink with the payment id,
 * the URL and the captured option title.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.DeeplinkResult

internal class HandleQrPaymentDeeplink(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val titleOption: String?
) : (DeeplinkResult) -> Unit {
    override fun invoke(result: DeeplinkResult) {
        // A null titleOption becomes an empty string through orEmpty, so the message always gets a
        // non-null title.
        executorImpl.dispatch(
            PaymentStoreFactory.Message.ResultDeeplink(
                paymentId = result.paymentId,
                titleOption = titleOption.orEmpty(),
                url = result.url
            )
        )
    }
}
