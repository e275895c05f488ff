/*
 * Maps the token answer onto PaymentTokenResponseBody. A missing token becomes an empty string,
 * while the invoice id stays nullable.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.PaymentTokenResponseBody

data class PaymentTokenResponseBodyDto(
    val paymentToken: String?,
    val initiateBankInvoiceId: String?,
) : DataDtoInterface<PaymentTokenResponseBody> {
    override fun toModel() = PaymentTokenResponseBody(paymentToken.orEmpty(), initiateBankInvoiceId)
}
