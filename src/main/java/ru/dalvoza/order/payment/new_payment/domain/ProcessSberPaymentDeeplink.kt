/*
 * Builds the Sberbank checkout request. Given a return deeplink, it calls factory.checkoutSberbank
 * with the captured order id and payment option id, and returns the resulting Single.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.SberbankPaymentSettings
import ru.dalvoza.domain.payment.CustomerPaymentUseCase

internal class ProcessSberPaymentDeeplink(
    private val factory: PaymentStoreFactory,
    private val orderId: String,
    private val paymentOptionId: String
) : (String) -> io.reactivex.Single<SberbankPaymentSettings> {
    override fun invoke(resultDeeplink: String): io.reactivex.Single<SberbankPaymentSettings> {
        // The option id is sent as paymentMethodId, and the deeplink is sent unchanged as
        // returnUrl.
        return (factory.checkoutSberbank)(
            CustomerPaymentUseCase.PaymentParams(
                orderId = orderId,
                paymentMethodId = paymentOptionId,
                returnUrl = resultDeeplink
            )
        )
    }
}
