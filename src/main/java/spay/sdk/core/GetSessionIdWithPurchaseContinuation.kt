/*
 * Runs the buy-now session request for a use case and sends exactly one reducer event for the
 * result. It shows a card-list loading screen, fetches status, then requests a session id with
 * purchase. A failure becomes a HandleException event chosen by error kind. A success reports the
 * BNPL flag to analytics and forwards the data.
 */
package spay.sdk.core

import app.payment.GetSessionIdWithPurchaseUseCase
import app.payment.SessionIdWithPurchaseParams
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal suspend fun GetSessionIdWithPurchaseUseCase.getSessionIdWithPurchase(
    request: SessionIdWithPurchaseParams,
    scope: CoroutineDispatcher
) {
    sPaySdkReducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.ListOfCardsLoading(0)))

    // Status is fetched before the session request; its result is not read here.
    sPayRepository.fetchStatus()
    val buyNowResponse: SessionIdResponse =
        sPayRepository.sessionIdWithPurchase(request.authorization, request.sessionIdWithPurchaseRequestBody)

    (when (buyNowResponse) {
        is ContentResponse.Failure -> when (buyNowResponse.error) {
            is ErrorEntity.ApiError -> SdkEvent.HandleException(
                exception = OutcomeState.ApiErrorOutcome(
                    errorEntity = buyNowResponse.error
                )
            )

            // The no-internet outcome carries a retry closure that reruns this request with the
            // same parameters and dispatcher.
            ErrorEntity.NoInternet -> SdkEvent.HandleException(
                exception = OutcomeState.NoInternetOutcome(
                    runRepeatRequest = { runSuspend(request, scope) }
                )
            )

            ErrorEntity.TimeOut -> SdkEvent.HandleException(
                exception = OutcomeState.SdkResultTimeOut()
            )

            ErrorEntity.Unknown -> SdkEvent.HandleException(
                exception = ErrorMapper.unknownError()
            )

            else -> SdkEvent.HandleException(
                exception = ErrorMapper.defaultError()
            )
        }

        is ContentResponse.Success -> {
            val data = buyNowResponse.data!!
            // A false or null isBnplEnabled is reported as off, and nothing is tracked when no
            // analytics tracker is set.
            featuresHandler.analyticsTracker?.track(
                event = BnplEnabledEvent(
                    isOn = data.isBnplEnabled == true
                )
            )
            SdkEvent.HandleSessionIdData(
                data
            )
        }
    }).let {
        sPaySdkReducer.onEvent(it)
    }
}
