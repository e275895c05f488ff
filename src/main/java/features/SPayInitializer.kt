package features

/**
 * Sets up the payment SDK for this application.
 */
interface SPayInitializer {
    fun initSPay(isProduction: Boolean)
}
