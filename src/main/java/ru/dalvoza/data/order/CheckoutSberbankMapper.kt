/*
 * Function object that builds SberbankPaymentSettings from a payment checkout response, copying
 * the bank invoice id, merchant login and API key from its confirmation.
 */
package ru.dalvoza.data.order

import ru.dalvoza.domain.order.SberbankPaymentSettings

object CheckoutSberbankMapper : (PaymentCheckoutResponse) -> SberbankPaymentSettings {

    override fun invoke(response: PaymentCheckoutResponse) = SberbankPaymentSettings(
            orderId = response.id.replace("-", ""),
            bankInvoiceId = response.confirmation.bankInvoiceId,
            paymentUrl = response.confirmationUrl,
            merchantLogin = response.confirmation.merchantLogin,
            apiKey = response.confirmation.apiKey
    )

}
