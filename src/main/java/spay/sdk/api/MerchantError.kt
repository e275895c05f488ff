package spay.sdk.api

/**
 * Why a payment did not complete, as told to the merchant app.
 */
sealed class MerchantError(val description: String) {

    class SdkClosedByUser : MerchantError("SDK closed by user")

    class NoInternetConnection : MerchantError("No internet connection")

    class SPayApiError(description: String) : MerchantError(description)

    class TimeoutException(description: String) : MerchantError(description)

    class UnexpectedError(description: String) : MerchantError(description)

    override fun toString() = "${javaClass.simpleName}($description)"
}
