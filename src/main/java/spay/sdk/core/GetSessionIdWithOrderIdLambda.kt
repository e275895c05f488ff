/*
 * Requests a session id for an existing order and turns the repository's answer into a single
 * reducer event. The reducer first gets a loading event, then the status fetch runs, then the
 * session request. A failure becomes a HandleException event whose outcome depends on the error
 * kind. A success sends a BNPL analytics event and then becomes HandleSessionIdData.
 * FetchStatusLambda is a separate suspend callable interface that is not used here.
 */
package spay.sdk.core

import app.payment.GetSessionIdWithOrderIdUseCaseRequestParams
import app.payment.SPayPaymentInteractor
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SessionIdResponseBody

fun interface FetchStatusLambda {
    suspend operator fun invoke()
}

internal class GetSessionIdWithOrderIdLambda(
    private val spayPaymentInteractor: SPayPaymentInteractor,
    private val request: GetSessionIdWithOrderIdUseCaseRequestParams,
    private val esbDataScope: CoroutineDispatcher,
) {
    suspend operator fun invoke() {
        spayPaymentInteractor.spayReducer.onEvent(
            SdkEvent.ShowLoadingScreen(
                LoadingState.TimeoutAction(0),
            ),
        )
        // fetchStatus is awaited before sessionIdWithOrderId starts, so the status call always
        // finishes first; its result is not read here.
        spayPaymentInteractor.sPayRepository.fetchStatus()
        val response = spayPaymentInteractor.sPayRepository.sessionIdWithOrderId(
            request.authorization,
            request.sessionIdWithOrderIdRequestBody,
        )
        val result = when (response) {
            is ContentResponse.Failure -> {
                SdkEvent.HandleException(
                    when (response.error) {
                        is ErrorEntity.ApiError -> {
                            OutcomeState.ApiErrorOutcome(response.error)
                        }
                        // The no-internet outcome carries a retry that calls runSuspend with the
                        // same request and dispatcher, so a retry runs the request again through
                        // the interactor.
                        ErrorEntity.NoInternet -> {
                            OutcomeState.NoInternetOutcome(
                                {
                                    spayPaymentInteractor.runSuspend(request, esbDataScope)
                                },
                            )
                        }
                        ErrorEntity.TimeOut -> {
                            OutcomeState.SdkResultTimeOut()
                        }
                        ErrorEntity.Unknown -> {
                            ErrorMapper.unknownError()
                        }
                        else -> {
                            ErrorMapper.genericError()
                        }
                    },
                )
            }
            is ContentResponse.Success -> {
                // Precondition: a Success must carry data, because the !! throws on null before
                // any result event reaches the reducer.
                response.data!!.also {
                    val tracker = spayPaymentInteractor.featuresHandler.analyticsTracker
                    // When no tracker is set, the analytics event is skipped; a null isBnplEnabled
                    // is reported as false.
                    tracker?.track(
                        BnplEnabledEvent(
                            it.isBnplEnabled ?: false,
                        ),
                    )
                }.let { body ->
                    SdkEvent.HandleSessionIdData(body)
                }
            }
        }

        spayPaymentInteractor.spayReducer.onEvent(result)
    }
}
