package app.payment

/**
 * The SDK's settings its network clients are built with.
 */
object SdkConfig {
    /**
     * The payment gateway environment, numbered from 1.
     */
    val environment: Int
        get() = SdkEnvironment.current

    /** The setting that names the payment gateway's base URL; it is taken before the environment's address. */
    const val GATEWAY_URL_PROPERTY = "spay.gateway.url"
    const val GATEWAY_URL_ENV = "SPAY_GATEWAY_URL"

    /**
     * The gateway's base URL from the setting (ending with a slash), or null when it is not set.
     */
    val gatewayUrl: String?
        get() = (System.getProperty(GATEWAY_URL_PROPERTY) ?: System.getenv(GATEWAY_URL_ENV))
            ?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" }
}
