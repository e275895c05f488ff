package spay.sdk.api

/**
 * A payment token for the merchant to pay with itself, or why none was issued.
 */
sealed class PaymentTokenResult {

    data class Success(val paymentToken: String) : PaymentTokenResult()

    data class Error(val merchantError: MerchantError) : PaymentTokenResult()
}
