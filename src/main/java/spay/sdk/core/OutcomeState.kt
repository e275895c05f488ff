/*
 * The states the payment flow can be in, each carrying what its screen or next step needs. Objects
 * are singletons compared by identity, and data classes compare by their fields.
 * NoInternetOutcome, OtpCodeRequest and PayWithoutBnpl are plain classes holding callbacks, so two
 * instances are never equal even when they wrap the same lambda.
 */
package spay.sdk.core

import app.payment.CreateOtpSdkUseCaseParams
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo

/**
 * Where the payment flow stands; the session store holds one and the bottom sheet turns it into
 * the screen it shows.
 */
sealed class OutcomeState {

    object Idle : OutcomeState()

    object Initial : OutcomeState()

    object Loading : OutcomeState()

    /**
     * value only mirrors loadingType; both give the same LoadingState.
     */
    data class LoadingOutcome(val loadingType: LoadingState) : OutcomeState() {
        val value: LoadingState get() = loadingType
    }

    /** The gateway answered with its own error. */
    data class ApiErrorOutcome(val errorEntity: ErrorEntity) : OutcomeState() {
        val error: ErrorEntity get() = errorEntity
    }

    /** No connection; runRepeatRequest repeats the call that failed. */
    class NoInternetOutcome(val runRepeatRequest: suspend () -> Unit) : OutcomeState() {
        /**
         * caller and retry are other names for runRepeatRequest, and invoking any of them runs the
         * same lambda.
         */
        val caller: suspend () -> Unit get() = runRepeatRequest
        val retry: suspend () -> Unit get() = runRepeatRequest
    }

    /**
     * Built with no argument, it carries the default message, and any two such outcomes are equal.
     */
    data class SdkResultTimeOut(val message: String = "Request timed out") : OutcomeState()

    /**
     * The default message matches the one ErrorMapper.unavailableOutcome passes explicitly, so the
     * two outcomes compare equal.
     */
    data class SdkResultUnavailable(val message: String = "Service unavailable") : OutcomeState()

    data class SdkResultSuccess(val data: AuthResponseBody) : OutcomeState()

    /**
     * data accepts any type, so a reader must check its type before using it.
     */
    data class ErrorOutcome(val data: Any) : OutcomeState()

    internal data class PaymentTokenOutcome(val result: PaymentTokenResult2) : OutcomeState()

    object DeviceChecked : OutcomeState()

    data class DeviceCheckFailed(val reason: String?) : OutcomeState()

    data class OrderDataFetched(val orderScreenResponse: ListOfCardsResponseBody) : OutcomeState()

    data class BnplDataFetched(val bnplResponse: PaymentPlanBnplResponseBody) : OutcomeState()

    data class CardsLoaded(val body: ListOfCardsResponseBody) : OutcomeState()

    data class OrderScreenData(val data: OutcomeFactory, val shareLink: String?) : OutcomeState()

    object OrderScreenSelectCard : OutcomeState()

    data class Navigate(val paymentToolInfo: PaymentToolInfo, val isBnplEnabled: Boolean) : OutcomeState()

    data class ActionOutcome(val card: PayWithoutBnplMode, val authResult: Any?) : OutcomeState()

    data class CreateOtp(val params: CreateOtpSdkUseCaseParams) : OutcomeState()

    data class OtpResultState(val result: OtpResult) : OutcomeState()

    /**
     * The callback runs whatever the screen is told to do to request a code; equality is by
     * identity.
     */
    class OtpCodeRequest(val callback: () -> Unit) : OutcomeState()

    class PayWithoutBnpl(val callback: suspend () -> Unit) : OutcomeState()

    object CloseRequested : OutcomeState()

    object OtpScreen : OutcomeState()

    object HelpScreen : OutcomeState()

    object ShowInfo : OutcomeState()

    object ShowHint : OutcomeState()

    object PaymentProcessing : OutcomeState()

    object PaymentSucceeded : OutcomeState()

    object AuthMethodSelection : OutcomeState()

    data class AuthStatusChanged(val status: Any) : OutcomeState()
}
