package spay.sdk.api

/**
 * Which gateway the SDK talks to: the bank's production one, or its sandbox with the real bank app.
 */
enum class SPayStage {
    Prod,
    SandboxRealBankApp,
}
