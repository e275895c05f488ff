/*
 * Bundles an Authorization header value with an order-id payment token body, the same pair that
 * SPayApi.paymentTokenWithOrderId takes.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody

data class GetPaymentTokenWithOrderIdUseCaseRequestParams(
    val authorization: String,
    val paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody,
)
