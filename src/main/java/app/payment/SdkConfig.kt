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
}
