package spay.sdk.common

import app.payment.EventListener
import spay.sdk.core.SdkEvent

/**
 * Receives the SDK's events and moves the payment flow on; dispatch is the screens' name for
 * onEvent.
 */
interface SPaySdkReducer : EventListener {

    fun dispatch(event: SdkEvent) = onEvent(event)
}
