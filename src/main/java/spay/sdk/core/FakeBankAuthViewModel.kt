/*
 * Simulates a bank authorization: a countdown timer runs, and when it finishes the view model
 * reads the stored session response and publishes a successful FakeBankAuthData carrying its state
 * and nonce. Lifecycle events drive the timer: Destroy builds a new timer, Stop starts it and
 * Pause cancels it. Observers read the result from sessionStateFlow, which stays null until the
 * finish callback runs.
 */
package spay.sdk.core

import androidx.lifecycle.viewModelScope
import app.payment.ActionTracker
import app.payment.SPayContractWrapper
import spay.sdk.common.SPaySdkReducer
import app.payment.TickCountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import spay.sdk.core.BaseViewModel.UiEvent
import spay.sdk.domain.model.FakeBankAuthData
import spay.sdk.domain.model.response.ContentResponse

private typealias State = MutableStateFlow<FakeBankAuthData?>

internal class FakeBankAuthViewModel(
    dynatraceUtil: ActionTracker,
    sPayDataContract: PayDataContract,
    private val restoreSessionIdUseCase: SPayContractWrapper,
    sPaySdkReducer: SPaySdkReducer
) : BaseSPayViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer), TimerCallbacks {

    // This is assigned only on Destroy, so a Stop or Pause before any Destroy reads an
    // uninitialized lateinit property and throws.
    lateinit var timer: TickCountDownTimer

    private val sessionState: State = MutableStateFlow(null)

    val sessionStateFlow: StateFlow<FakeBankAuthData?> = sessionState.asStateFlow()

    private var timeoutMillis = 4000L

    private val intervalMillis = 1000L

    // Stores each ticked value, which becomes the duration of the next timer built on Destroy in
    // place of the initial 4000 ms.
    override val onTick: (Long) -> Unit = { timeoutMillis = it }

    @Suppress("MagicNumber")
    override val onFinish: () -> Unit = {
        viewModelScope.launch {
            // Any response other than Success leaves state and nonce null, yet success is still
            // set to true.
            val sessionInfo =
                (restoreSessionIdUseCase.sPayDataContract.getSessionIdResponseState() as? ContentResponse.Success)?.data
            val data = FakeBankAuthData(
                success = true,
                state = sessionInfo?.state,
                nonce = sessionInfo?.nonce,
                acsAccessToken = "E9604229-C3CC-D584-070A-DE59D36A78C3"
            )
            sessionState.value = data
        }
    }

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            UiEvent.Destroy -> {
                timer = TickCountDownTimer(
                    timeoutMillis,
                    intervalMillis,
                    OnTickCallback(this),
                    OnFinishCallback(this)
                )
            }

            UiEvent.Stop -> {
                timer.start()
            }

            UiEvent.Pause -> {
                timer.cancel()
            }

            else -> {
                // ignored
            }
        }
    }
}
