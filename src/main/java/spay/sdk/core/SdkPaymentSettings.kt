package spay.sdk.core

import paysdk.ActionEvent

/**
 * A tracker that can be switched on for a mode. In BY_USER mode the payment order is sent with the
 * credentials of the SDK's config instead of the payment's own (PaymentOrderAction).
 */
interface AnalyticsTracker4 {
    enum class Mode { BY_USER }

    fun isEnabled(mode: Mode): Boolean
}

/** The SDK's settings the payment steps read; no tracker unless one is set. */
class SdkSettings(val tracker: AnalyticsTracker4? = null)

/** The merchant's payment call as the SDK received it: its credentials and, when it named one, its order. */
class SdkPaymentConfig(val credentials: Credentials, val orderId: String?) {
    class Credentials(val apiKey: String, val merchantLogin: String)
}

/** Where a merchant-facing event comes from. */
enum class AnalyticsSource { MAC }

/** Receives the merchant-facing events (MAC): the merchant was told something. */
fun interface SdkAnalytics {
    fun logEvent(action: ActionEvent, source: AnalyticsSource)
}

/** The analytics the merchant callbacks log to. */
class AnalyticsTracker3(val analytics: SdkAnalytics)
