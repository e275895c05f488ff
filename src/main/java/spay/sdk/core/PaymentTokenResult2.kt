/*
 * Result of a payment token request: either the response body with its isBnplFailed flag, or an
 * error entity.
 */
package spay.sdk.core

import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentTokenResponseBody

internal sealed class PaymentTokenResult2 {
    data class Success(
        val paymentTokenResponseBody: PaymentTokenResponseBody,
        val isBnplFailed: Boolean,
    ) : PaymentTokenResult2()
    data class Error(val sPayApiError: ErrorEntity) : PaymentTokenResult2()
}
