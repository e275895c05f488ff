/*
 * Requests a payment token for an order and turns the result into SDK events. A loading screen is
 * dispatched first, then the repository is called. Success, API errors, no connection and timeouts
 * are dispatched to the reducer, while unknown and other errors are returned to the caller as
 * exception events. A request that fails with BNPL on is sent again through the interactor with
 * BNPL off. A no-connection outcome keeps a closure that runs the same request again.
 */
package spay.sdk.core

import app.payment.GetPaymentTokenWithOrderIdRequestParams
import app.payment.SPayPaymentTokenInteractor
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentTokenResponseBody

internal class PaymentTokenWithOrderIdLambda(
    private val sPayPaymentInteractor: SPayPaymentTokenInteractor,
    private val requestData: GetPaymentTokenWithOrderIdRequestParams,
    private val scope: kotlinx.coroutines.CoroutineDispatcher
) {
    /**
     * Returns Unit when the outcome was dispatched, or a SdkEvent.HandleException the caller must
     * handle.
     */
    suspend fun invoke(): Any {
        // The loading screen is dispatched before the network call, so it shows while the request
        // runs.
        sPayPaymentInteractor.sPaySdkReducer.dispatch(
            SdkEvent.ShowLoadingScreen(LoadingState.Loading(0))
        )

        val response = sPayPaymentInteractor.sPayRepository.paymentTokenWithOrderId(
            requestData.authorization, requestData.paymentTokenWithOrderIdRequestBody
        )
        when (response) {
            is ContentResponse.Success -> {
                // Success must carry non-null PaymentTokenResponseBody data; a null throws.
                val value = response.data!!
                sPayPaymentInteractor.sPaySdkReducer.dispatch(
                    SdkEvent.HandlePayTokenResult(
                        PaymentTokenResult2.Success(value, false)
                    )
                )
            }
            is ContentResponse.Failure -> {
                when (val error = response.error) {
                    is ErrorEntity.ApiError -> {
                        // Only an explicit true leads to a retry; a null or false flag reports the
                        // API error.
                        if (requestData.paymentTokenWithOrderIdRequestBody.isBnplEnabled == true) {
                            // Retry the same request with BNPL switched off
                            sPayPaymentInteractor.runSuspend(
                                requestData.copy(
                                    paymentTokenWithOrderIdRequestBody = requestData.paymentTokenWithOrderIdRequestBody
                                        .copy(isBnplEnabled = false)
                                ),
                                scope
                            )
                        } else {
                            sPayPaymentInteractor.sPaySdkReducer.dispatch(
                                SdkEvent.HandlePayTokenResult(
                                    PaymentTokenResult2.Error(error)
                                )
                            )
                        }
                    }
                    ErrorEntity.NoInternet -> {
                        // The closure captures the unchanged requestData, so a retry from the
                        // no-internet screen repeats the original request, BNPL flag included.
                        val noInternetOutcome = OutcomeState.NoInternetOutcome {
                            sPayPaymentInteractor.runSuspend(requestData, scope)
                        }
                        sPayPaymentInteractor.sPaySdkReducer.dispatch(
                            SdkEvent.HandleException(noInternetOutcome)
                        )
                    }
                    ErrorEntity.TimeOut -> {
                        sPayPaymentInteractor.sPaySdkReducer.dispatch(
                            SdkEvent.HandleException(OutcomeState.SdkResultTimeOut())
                        )
                    }
                    // These two effects are returned to the caller instead of being dispatched
                    ErrorEntity.Unknown -> {
                        return SdkEvent.HandleException(ErrorMapper.unknown())
                    }
                    else -> {
                        return SdkEvent.HandleException(ErrorMapper.fallback())
                    }
                }
            }
        }
        // Reached after every dispatched branch; Unit tells the caller that nothing is left to
        // handle.
        return Unit
    }
}
