package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.SberbankPaymentSettings
import ru.dalvoza.domain.payment.CustomerPaymentUseCase

internal class ProcessSberPaymentDeeplink(
    private val factory: PaymentStoreFactory,
    private val orderId: String,
    private val paymentOptionId: String
) : (String) -> P8.s<SberbankPaymentSettings> {
    override fun invoke(resultDeeplink: String): P8.s<SberbankPaymentSettings> {
        // The deeplink is passed as the return URL, with the order and payment option captured at
        // construction.
        return (factory.checkoutSberbank)(
            CustomerPaymentUseCase.PaymentParams(
                orderId = orderId,
                paymentMethodId = paymentOptionId,
                returnUrl = resultDeeplink
            )
        )
    }
}
