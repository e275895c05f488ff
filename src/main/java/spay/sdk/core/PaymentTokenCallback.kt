/*
 * Delivers a successful payment token to the SDK-wide callback, then logs a MAC get-payment-token
 * analytics event.
 */
package spay.sdk.core

import paysdk.ActionEvent
import spay.sdk.SdkProvider
import spay.sdk.api.PaymentTokenResult

internal class PaymentTokenCallback(
    private val state: PaymentTokenResult2,
    private val source: AnalyticsTracker3
): () -> Unit {
    override fun invoke() {
        // With no callback registered, no token is delivered, but the event below is still logged.
        SdkProvider.paymentTokenCallback?.invoke(
            PaymentTokenResult.Success(
                (state as PaymentTokenResult2.Success).paymentTokenResponseBody.paymentToken
            )
        )
        source.analytics.logEvent(
            action = ActionEvent.MAC_GET_PAYMENT_TOKEN,
            source = AnalyticsSource.MAC,
        )
    }
}
