/*
 * Confirms a one-time password through the payment repository and reports the result to the SDK
 * reducer. The reducer receives a loading-screen event first. The repository call then runs, and
 * exactly one event built from its response follows. Failures are sorted by error kind. On success
 * the returned data becomes an OTP status for the request's phone number, sent together with the
 * request's timer time.
 */
package spay.sdk.core

import app.payment.ConfirmOtpRequestParams
import app.payment.SPayActionHandler
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class ConfirmOtpInvoke(
	private val useCase: SPayActionHandler,
	private val request: ConfirmOtpRequestParams,
	private val scope: CoroutineDispatcher,

	) {
	suspend operator fun invoke() {
		// This is sent before the suspending call so the loading state is already showing while
		// confirmation waits.
		useCase.sPaySdkReducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.PaymentLoading(0)))
		val resultError = useCase.sPayRepository.confirmOtp(request.authorization, request.confirmOtpRequest)
		val event = when (resultError) {
			is ContentResponse.Failure -> {
				when {
					resultError.error is ErrorEntity.ApiError -> SdkEvent.HandleConfirmOtpError(
						resultError.error
					)
					// Offers a retry that runs the use case again with the same parameters
					resultError.error == ErrorEntity.NoInternet -> SdkEvent.HandleException(OutcomeState.NoInternetOutcome {
						useCase.runSuspend(
							request,
							scope
						)
					})
					// ServiceUnavailable and NotFound share one outcome, so the user sees the same
					// unavailable screen for both.
					resultError.error == ErrorEntity.ServiceUnavailable || resultError.error == ErrorEntity.NotFound -> SdkEvent.HandleException(
						ErrorMapper.unavailableOutcome()
					)
					resultError.error == ErrorEntity.TimeOut -> SdkEvent.HandleException(
						OutcomeState.SdkResultTimeOut()
					)
					else -> SdkEvent.HandleException(ErrorMapper.unknownOutcome())
				}
			}
			is ContentResponse.Success -> {
				SdkEvent.HandleConfirmOtpResult(
					resultError.data!!.toOneTimePasswordStatus(
						request.mobilePhone
					), request.timerTime
				)
			}
		}
		// Every branch above yields an event, so the reducer always gets a second event after the
		// loading one.
		useCase.sPaySdkReducer.onEvent(event)
	}
}
