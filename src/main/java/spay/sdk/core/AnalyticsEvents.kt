package spay.sdk.core

/**
 * What the client did on the instalment plan screen.
 */
sealed class AnalyticsEvents {

    object Appeared : AnalyticsEvents()

    object Disappeared : AnalyticsEvents()

    object Close : AnalyticsEvents()

    object Decline : AnalyticsEvents()

    object Approve : AnalyticsEvents()

    object OptionClick : AnalyticsEvents()

    object ScreenClick : AnalyticsEvents()

    object BankToggle : AnalyticsEvents()

    /** A document link; type 0 is the contract, 1 the agreement. */
    data class Touch(val type: Int, val uri: String) : AnalyticsEvents()

    data class LinkClicked(val linkIndex: Int, val linkText: String) : AnalyticsEvents()
}
