package spay.sdk

import spay.sdk.api.PaymentResult
import spay.sdk.api.PaymentTokenResult

/**
 * Where the SDK reports to the merchant app: the end of a payment, or a payment token.
 */
object SdkCallbacks {

    @Volatile
    var paymentResultCallback: ((PaymentResult) -> Unit)? = null

    var paymentTokenCallback: ((PaymentTokenResult) -> Unit)?
        get() = SdkProvider.paymentTokenCallback
        set(value) {
            SdkProvider.paymentTokenCallback = value
        }
}
