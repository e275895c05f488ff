package spay.sdk.core

import app.payment.ActionTracker
import app.payment.EventListener
import app.payment.OneShot
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SPayViewModel(
    dynatraceUtil: ActionTracker,
    sPayDataContract: PayDataContract,
    sPaySdkReducer: EventListener
) : BaseSPayViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer) {

    /**
     * No reference to the mutable flow is kept, so this always holds OneShot(false).
     */
    val processingFlow = MutableStateFlow(OneShot(false)).asStateFlow()

    /** The no-card screen's button: the client goes back to the merchant's other payment methods. */
    fun onButtonClicked() = dispatchDefaultIntent()
}
