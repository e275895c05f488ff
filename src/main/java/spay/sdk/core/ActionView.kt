package spay.sdk.core

/**
 * The SDK screen a tracked event belongs to.
 */
enum class ActionView {
    NONE,
    AUTH_VIEW,
    BNPL_VIEW,
    OTP_VIEW,
    PAY_VIEW,
    STATUS_VIEW,
    WEB_VIEW,
}
