package app.payment

import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody

/**
 * Input of GetPaymentTokenWithPurchaseUseCase: purchaseId is the Authorization value the token
 * call is sent with, purchase its body.
 */
data class PaymentTokenRequest(
    val purchaseId: String,
    val purchase: PaymentTokenWithPurchaseRequestBody,
)
