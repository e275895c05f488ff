/*
 * Function object that maps a payment link response directly to a PaymentLink with the same id and
 * URL.
 */
package ru.dalvoza.data.order

import ru.dalvoza.domain.order.PaymentLink

object CheckoutUrlMapper : (PaymentLinkResponse) -> PaymentLink {

    override fun invoke(response: PaymentLinkResponse) = PaymentLink(
            paymentId = response.paymentId,
            url = response.url
    )
}
