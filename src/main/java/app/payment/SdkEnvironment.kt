package app.payment

import spay.sdk.SPaySdkApp

/**
 * The payment gateway environment the SDK talks to, numbered from 1 by the SDK's stage.
 */
object SdkEnvironment {
    val current: Int
        get() = SPaySdkApp.getInstance().stage.ordinal + 1
}
