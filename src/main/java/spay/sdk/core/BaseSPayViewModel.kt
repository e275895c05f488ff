/*
 * Base view model that gives subclasses the event reducer and a shortcut for sending the
 * close-screen event.
 */
package spay.sdk.core

import app.payment.EventListener

internal abstract class BaseSPayViewModel(
    metricUtil: ActionListener,
    sPayDataContract: PayDataContract,
    sPaySdkReducer: EventListener
) : BaseViewModel(
    metricUtil,
    sPayDataContract,
    sPaySdkReducer
) {
    protected val reducer = sPaySdkReducer
    protected fun dispatchDefaultIntent() = reducer.onEvent(SdkEvent.CloseScreen)
}
