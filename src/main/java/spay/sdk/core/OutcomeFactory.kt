package spay.sdk.core

/**
 * How a screen of the order flow was reached: by the client's click, by going back, or from the
 * amount shown on the instalment plan.
 */
sealed class OutcomeFactory {

    object ClickSource : OutcomeFactory()

    object BackOutcome : OutcomeFactory()

    object AmountType : OutcomeFactory()
}
