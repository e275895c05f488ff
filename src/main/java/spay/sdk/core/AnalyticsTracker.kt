package spay.sdk.core

import app.payment.TitleProvider

/**
 * Reports the SDK's feature switches (instalments offered, instalments confirmed) to the SDK's
 * action listener, so they reach the same analytics sink as the other SDK actions.
 */
class AnalyticsTracker(private val metricUtil: ActionListener) {

    fun track(event: Event) {
        metricUtil.trackAction(
            payTitle = event,
            view = ActionView.BNPL_VIEW,
            actionType = ActionType.ST,
            params = mapOf(event.getTitle() to event.isOn.toString()),
        )
    }

    sealed class Event(private val name: String, val isOn: Boolean) : TitleProvider {
        override fun getTitle(): String = name

        /** Whether instalments are offered in this session. */
        class Enabled(isOn: Boolean) : Event("BnplEnabled", isOn)

        /** Whether the client took the instalment plan. */
        class Confirmation(isOn: Boolean) : Event("BnplConfirmation", isOn)
    }
}

/** Sent once the session tells whether instalments are offered. */
typealias BnplEnabledEvent = AnalyticsTracker.Event.Enabled
