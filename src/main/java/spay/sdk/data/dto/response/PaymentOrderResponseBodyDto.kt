/*
 * Maps the payment order answer onto PaymentOrderResponseBody, passing both fields through
 * unchanged, null included.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.PaymentOrderResponseBody

data class PaymentOrderResponseBodyDto(
    val orderId: String?,
    val returnUrl: String?,
) : DataDtoInterface<PaymentOrderResponseBody> {
    override fun toModel() = PaymentOrderResponseBody(orderId, returnUrl)
}
