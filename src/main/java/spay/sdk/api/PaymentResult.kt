package spay.sdk.api

/**
 * How a payment flow ended, as told to the merchant app.
 */
sealed class PaymentResult {

    class Success : PaymentResult()

    class Processing : PaymentResult()

    class Cancel : PaymentResult()

    class Error(val merchantError: MerchantError?) : PaymentResult()
}
