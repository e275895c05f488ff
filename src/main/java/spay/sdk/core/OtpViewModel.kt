package spay.sdk.core

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.payment.ConfirmOtpRequestParams
import app.payment.PaymentRepository
import app.payment.SPayActionHandler
import app.payment.SessionStore
import app.payment.TickCountDownTimer
import app.payment.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import spay.sdk.common.SPaySdkReducer
import spay.sdk.domain.model.request.ConfirmOtpRequestBody

/**
 * Backs the one-time code screen: the phone the code went to, the error of the last code typed,
 * the seconds left before another code may be asked for, and confirming a typed code with the
 * bank.
 */
internal class OtpViewModel(
    metricUtil: ActionListener,
    dataContract: PayDataContract,
    private val reducer: SPaySdkReducer,
    private val sessionStore: SessionStore,
    private val repository: PaymentRepository,
) : BaseViewModel(metricUtil, dataContract, reducer) {

    private val result: OtpResult? get() = (sessionStore.getSession().state as? OutcomeState.OtpResultState)?.result

    /** The phone of the code: the create result names it, a wrong code's result keeps it. */
    val phone: String = when (val r = result) {
        is OtpResult.CreateOtpSuccess -> r.phone
        is OtpResult.ConfirmWrongCode -> r.phone
        is OtpResult.ConfirmCodeLifetimeExpired -> r.phone
        else -> r?.phoneNumber.orEmpty()
    }

    /** What was wrong with the last code typed; null before one is typed. */
    val errorMessage: Flow<UiText?> = sessionStore.sessionFlow().map { outcome ->
        when (val r = (outcome.state as? OutcomeState.OtpResultState)?.result) {
            is OtpResult.ConfirmWrongCode -> r.description
            is OtpResult.ConfirmValidationError -> r.description
            is OtpResult.ConfirmSystemOrInternalError -> r.description
            is OtpResult.ConfirmCodeLifetimeExpired -> r.description
            else -> null
        }
    }

    private val mutableSecondsLeft = MutableStateFlow(0L)
    val secondsLeft: StateFlow<Long> = mutableSecondsLeft.asStateFlow()

    private val resendAt: Long = (reducer as? SPaySdkReducerImpl)?.otpResendAt ?: 0L

    private val timer: TickCountDownTimer? = (resendAt - SystemClock.uptimeMillis()).takeIf { it > 0 }?.let { left ->
        mutableSecondsLeft.value = (left + 999) / 1000
        TickCountDownTimer(
            total = left,
            interval = 1000L,
            onTick = { mutableSecondsLeft.value = (it + 999) / 1000 },
            onFinishTimerAction = { mutableSecondsLeft.value = 0L },
        ).also { it.start() }
    }

    /** Sends the typed code to the bank; its answer comes back as the session's outcome. */
    fun confirm(code: String) {
        viewModelScope.launch {
            SPayActionHandler(repository, reducer)(
                ConfirmOtpRequestParams(
                    dataContract.getAuthorization(),
                    ConfirmOtpRequestBody(dataContract.sessionId(), code),
                    phone,
                    (resendAt - SystemClock.uptimeMillis()).coerceAtLeast(0L),
                ),
                Dispatchers.IO,
            )
        }
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }
}
