/*
 * Pairs an authorization string with a payment order request body so both travel as one parameter
 * value.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentOrderRequestBody

data class GetPaymentOrderRequestParams(
    val authorization: String,
    val paymentOrderRequestBody: PaymentOrderRequestBody
) {
    override fun toString(): String =
        "GetPaymentOrderUseCaseRequestParams(authorization=$authorization, paymentOrderRequestBody=$paymentOrderRequestBody)"
}
