/*
 * Defines the closed set of events in the payment flow, kept sealed so that a `when` over SdkEvent
 * can cover every case with no else branch. Payload-free steps such as closing, going back or
 * retrying are singleton objects. The other events are data classes that carry response bodies,
 * modes, statuses or errors. Two events carry a callback instead of data: one holds a plain
 * function and one a suspend function.
 */
package spay.sdk.core

import app.payment.Availability
import app.payment.DeviceCheckResult
import bankid.BankIdResultModel as SberIdResultModel
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo
import spay.sdk.domain.model.response.SessionIdResponseBody

sealed class SdkEvent {
    object CloseScreen : SdkEvent()
    object ClearState : SdkEvent()
    data class ShowSelectCardScreenEvent(
        val mode: PayWithoutBnplMode,
        val listOfCards: ListOfCardsResponseBody
    ) : SdkEvent()

    data class ShowOrderScreenEvent(val mode: OutcomeFactory) : SdkEvent()
    data class ShowOrderBnplAgreementScreen(
        val mode: OutcomeFactory.AmountType,
        val uri: String
    ) : SdkEvent()

    data class ChangeScreenType(
        val screenType: ScreenType
    ) : SdkEvent()

    internal data class HandlePayTokenResult(val result: PaymentTokenResult2) : SdkEvent()
    data class HandleException(val exception: OutcomeState) :
        SdkEvent()

    data class ShowLoadingScreen(val paymentLoading: LoadingState) : SdkEvent()
    data class HandleSessionStatus(val sessionStatus: ContentResponse<Unit>) : SdkEvent()
    data class HandlePayResult(val payStatus: PayStatus) : SdkEvent()
    data class HandleDeviceCheck(val deviceCheckStatus: DeviceCheckResult) : SdkEvent()
    /**
     * A null model is a valid payload here, so any handler must accept a missing result.
     */
    data class HandleBankAuthorization(val sberIDResultModel: SberIdResultModel?) : SdkEvent()
    data class HandleAuthData(val authResponseBody: AuthResponseBody) : SdkEvent()
    data class HandleSessionIdData(val sessionIdResponseBody: SessionIdResponseBody) : SdkEvent()
    data class HandleConfirmOtpResult(val result: OtpResult, val timerTime: Long) :
        SdkEvent()
    data class HandleConfirmOtpError(val errorResponse: ErrorEntity) : SdkEvent()

    object StartPayment : SdkEvent()
    object GoBack : SdkEvent()
    object RetryPayment : SdkEvent()

    /**
     * The timer value defaults to 45_000L when the caller omits it, whereas HandleConfirmOtpResult
     * has no default and must always be given one.
     */
    data class HandleCreateOtpSdkResult(val result: OtpResult, val timerTime: Long = 45_000L) : SdkEvent()
    data class HandleCreateOtpSdkError(val errorResponse: ErrorEntity) : SdkEvent()

    /**
     * Because T is declared out, an AskForFullEmission of a subtype can be passed where one of its
     * supertype is expected, and authResult may be null.
     */
    data class AskForFullEmission <out T>(
        val mode: OutcomeFactory,
        val authResult: Availability<out T>?,
        val isTokenRenewNeeded: Boolean
    ) : SdkEvent()

    object DismissDialog : SdkEvent()
    object RefreshScreen : SdkEvent()
    data class ShowUserProfile(
        val mode: OutcomeFactory.ClickSource
    ) : SdkEvent()
    data class PerformPayOrderAction(
        val isRequestOTPRequired: Boolean,
        val selectedPaymentToolInfo: PaymentToolInfo,
        val isBnplEnabled: Boolean
    ) : SdkEvent()

    /**
     * Data class equality compares the lambda by reference, so two of these events built with
     * separate lambdas are never equal.
     */
    internal data class PerformCreateOtpSdkAction(
        val effect: () -> Unit
    ) : SdkEvent()

    /**
     * The effect is a suspend function, so whoever handles this event must invoke it from a
     * coroutine.
     */
    data class PerformConfirmOtpCodeAction(
        val effect: suspend () -> Unit,
    ) : SdkEvent()
}
