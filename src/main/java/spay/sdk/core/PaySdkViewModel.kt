/*
 * Exposes the session store's flow to the UI as StateFlows kept in viewModelScope, with a second
 * flow that passes on only non-null values. Events first go to the base view model, which also
 * receives the data contract, reducer and tracker.
 */
package spay.sdk.core

import androidx.lifecycle.viewModelScope
import core.SPayViewContract.UiEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import app.payment.ActionTracker
import app.payment.EventListener
import app.payment.SessionStore

public class PaySdkViewModel(
    sPayDataContract: PayDataContract,
    sPaySdkReducer: EventListener,
    sPayStorage: SessionStore,
    dynatraceUtil: ActionTracker
) : BaseSPayViewModel(
    dynatraceUtil = dynatraceUtil,
    sPayDataContract = sPayDataContract,
    sPaySdkReducer = sPaySdkReducer
) {
    /**
     * The session flow passes through loadingStatus and loadingText before stateIn, and observers
     * see null until the first value arrives.
     */
    public val storageStateFlow: StateFlow<Any?> =
        sPayStorage.sessionFlow
            .loadingStatus()
            .loadingText()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.a(),
                initialValue = null
            )

    // Only the non-null values of storageStateFlow
    public val nonNullStorageFlow: StateFlow<Any?> =
        storageStateFlow
            .filterNotNull()
            .loadingText()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.a(),
                initialValue = null
            )

    override fun handleEvent(event: UiEvent) {
        // The base class handles every event before the Destroy and Error branches here run.
        super.handleEvent(event)
        when (event) {
            UiEvent.Destroy -> {
                storageStateFlow.value
            }
            UiEvent.Error -> {
                storageStateFlow.value
            }
            else -> {}
        }
    }
}
