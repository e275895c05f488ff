package spay.sdk.core

import app.payment.ActionTracker
import app.payment.EventListener as SdkEventListener
import app.payment.SessionStore
import app.payment.SuspendFunctionParcelable

/**
 * To be used with ResultScreen - primary view model for errors coming from suspend operations,
 * e.g. `No Internet connection` error.
 *
 * Retrieves the deferred operation from the stored [OutcomeState.NoInternetOutcome].
 */
internal class ResultViewModel(
    sPayDataContract: PayDataContract,
    sPaySdkReducer: SdkEventListener,
    private val storage: SessionStore,
    dynatraceUtil: ActionTracker,
) : BaseSPayViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer) {

    /**
     * Resolved once at construction. Any session state other than NoInternetOutcome throws
     * IllegalStateException, so this screen must open only after that outcome is stored.
     */
    val resultModel: SuspendFunctionParcelable = when (val outcomeState = storage.session.state) {
        is OutcomeState.NoInternetOutcome -> {
            SuspendFunctionParcelable(outcomeState.caller)
        }
        else -> {
            error("Wrong Outcome state: ${storage.session}")
        }
    }
}
