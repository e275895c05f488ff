/*
 * Builds the checkout request for a URL payment. Given a return deeplink, it calls
 * factory.checkoutUrl with a payment target made from the flow type and the selected option and
 * amount of the captured PaymentSelected state.
 */
package ru.dalvoza.order.payment.new_payment.domain

import ru.dalvoza.domain.order.DeeplinkResult
import ru.dalvoza.domain.payment.PaymentUseCase
import ru.dalvoza.domain.payment.toPaymentTarget

internal class HandleUrlPaymentDeeplink(
    private val factory: PaymentStoreFactory,
    private val state: PaymentStore.State.PaymentSelected
) : (String) -> io.reactivex.Single<DeeplinkResult> {
    override fun invoke(resultDeeplink: String): io.reactivex.Single<DeeplinkResult> {
        // The deeplink string is passed through unchanged as returnUrl, and the Single from
        // checkoutUrl is returned as is.
        return (factory.checkoutUrl)(
            PaymentUseCase.PaymentUseCaseParams(
                paymentTarget = toPaymentTarget(
                    factory.paymentInfo.flowType,
                    state.paymentOption,
                    state.amount
                ),
                returnUrl = resultDeeplink
            )
        )
    }
}
