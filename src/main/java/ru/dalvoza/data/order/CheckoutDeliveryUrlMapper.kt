/*
 * Function object that turns a checkout response into a PaymentLink, taking the payment id from
 * the response and the URL from its nested checkoutData.
 */
package ru.dalvoza.data.order

import ru.dalvoza.domain.order.PaymentLink

object CheckoutDeliveryUrlMapper : (CheckoutResponse) -> PaymentLink {

    override fun invoke(response: CheckoutResponse) = PaymentLink(
            paymentId = response.paymentId,
            url = response.checkoutData.url
    )
}
