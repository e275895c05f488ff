/*
 * Turns each SdkEvent into the session's next outcome: onEvent logs the event, picks an
 * OutcomeState for it and hands it to the session store's setListener, so the store keeps only the
 * latest one. Creating a one-time code also records when another may be requested, which callers
 * read through otpResendAt. Events without a branch are only logged and leave the session as it
 * was.
 */
package spay.sdk.core

import android.os.SystemClock
import app.payment.SessionStore
import spay.sdk.common.SPaySdkReducer
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.logging.SdkLogger

/**
 * Moves the payment flow on: each event the flow's steps send becomes the session's new outcome,
 * which the SDK's screen shows.
 */
class SPaySdkReducerImpl(private val sessionStore: SessionStore) : SPaySdkReducer {

    /** When (on the uptime clock) the bank allows asking for another one-time code. */
    @Volatile
    var otpResendAt: Long = 0L
        private set

    override fun onEvent(event: SdkEvent) {
        SdkLogger.info("EVENT : $event")
        when (event) {
            is SdkEvent.ShowLoadingScreen -> sessionStore.setListener(OutcomeState.LoadingOutcome(event.paymentLoading))
            is SdkEvent.HandleException -> sessionStore.setListener(event.exception)
            is SdkEvent.HandleCreateOtpSdkResult -> {
                // It is set before the outcome is published, so anything reacting to the new
                // outcome already sees it. For example, uptime 10000 plus timerTime 60000 gives
                // 70000.
                otpResendAt = SystemClock.uptimeMillis() + event.timerTime
                sessionStore.setListener(OutcomeState.OtpResultState(event.result))
            }
            is SdkEvent.HandleCreateOtpSdkError -> sessionStore.setListener(OutcomeState.ApiErrorOutcome(event.errorResponse))
            is SdkEvent.HandleConfirmOtpResult -> sessionStore.setListener(OutcomeState.OtpResultState(event.result))
            is SdkEvent.HandleConfirmOtpError -> sessionStore.setListener(OutcomeState.ApiErrorOutcome(event.errorResponse))
            SdkEvent.CloseScreen -> sessionStore.setListener(OutcomeState.CloseRequested)
            is SdkEvent.ShowOrderScreenEvent -> sessionStore.setListener(OutcomeState.OrderScreenData(event.mode, null))
            SdkEvent.StartPayment -> sessionStore.setListener(OutcomeState.PaymentProcessing)
            is SdkEvent.HandlePayTokenResult -> sessionStore.setListener(OutcomeState.PaymentTokenOutcome(event.result))
            is SdkEvent.HandlePayResult -> sessionStore.setListener(
                when (val status = event.payStatus) {
                    PayStatus.Success -> OutcomeState.PaymentSucceeded
                    // Processing yields the same outcome as StartPayment.
                    PayStatus.Processing -> OutcomeState.PaymentProcessing
                    is PayStatus.Error -> when (val error = status.error) {
                        is ErrorEntity.ApiError -> OutcomeState.ApiErrorOutcome(error)
                        // Only ApiError and TimeOut get their own outcomes. NoInternet,
                        // Unauthorized and every other ErrorEntity become the generic unknown
                        // error.
                        ErrorEntity.TimeOut -> OutcomeState.SdkResultTimeOut()
                        else -> ErrorMapper.unknownError()
                    }
                }
            )
            else -> SdkLogger.info("Not handled: $event")
        }
    }
}
