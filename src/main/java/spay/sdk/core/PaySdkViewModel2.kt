/*
 * Wraps the session store's session flow in a StateFlow that starts eagerly in viewModelScope, and
 * passes the tracker, data contract and event listener to the PaymentResultViewModel superclass.
 */
package spay.sdk.core

import androidx.lifecycle.viewModelScope
import app.payment.ActionTracker
import app.payment.EventListener
import app.payment.Outcome as SPayState2
import app.payment.SessionStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PaySdkViewModel2 constructor(
    sPayDataContract: PayDataContract,
    sPaySdkReducer: EventListener,
    sPayStorage: SessionStore,
    dynatraceUtil: ActionTracker
) : PaymentResultViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer) {

    /**
     * The map step passes each session through unchanged; collection starts at construction and
     * runs until viewModelScope is cancelled, and the value stays null until the store first
     * emits.
     */
    val state: StateFlow<SPayState2?> = sPayStorage.sessionFlow()
        .map { session -> session }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
