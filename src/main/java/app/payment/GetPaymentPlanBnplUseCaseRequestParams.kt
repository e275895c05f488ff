/*
 * Bundles an authorization string with the plan request body for one call.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

data class GetPaymentPlanBnplUseCaseRequestParams(
    val authorization: String,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody
)
