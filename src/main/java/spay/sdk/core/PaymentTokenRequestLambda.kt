/*
 * Runs one payment-token request for a purchase and reports the result through the use case's
 * sdkReducer. It first dispatches a loading screen and then calls the payment repository. On
 * success it dispatches a token result carrying the use case's isBnplFailed flag. On failure,
 * handleError turns each error kind into a reducer event, a retry or an ErrorMapper call.
 */
package spay.sdk.core

import app.payment.GetPaymentTokenWithPurchaseUseCase
import app.payment.PaymentTokenRequest
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentTokenResponseBody

internal class PaymentTokenRequestLambda(
    private val useCase: GetPaymentTokenWithPurchaseUseCase,
    private val request: PaymentTokenRequest,
    private val scope: CoroutineDispatcher,
) {
    /**
     * The loading event is dispatched before the repository call, so progress shows even when the
     * call fails.
     */
    suspend fun invoke() {
        useCase.sdkReducer.dispatch(
            SdkEvent.ShowLoadingScreen(
                LoadingState.PaymentLoading(0),
            ),
        )
        when (
            val result = useCase.paymentRepository.paymentTokenWithPurchase(
                request.purchaseId,
                request.purchase,
            )
        ) {
            is ContentResponse.Success -> useCase.sdkReducer.dispatch(
                SdkEvent.HandlePayTokenResult(
                    PaymentTokenResult2.Success(
                        result.data as PaymentTokenResponseBody,
                        useCase.isBnplFailed,
                    ),
                ),
            )

            is ContentResponse.Failure -> handleError(result.error)
        }
    }

    private suspend fun handleError(result: ErrorEntity) {
        when (result) {
            is ErrorEntity.ApiError -> {
                // A successful retry marks the BNPL attempt as failed instead of reporting the error
                if (useCase.retryAfterApiError(request, scope)) {
                    useCase.isBnplFailed = true
                    // Returning here skips the error dispatch below, so the reducer gets no error
                    // event for this attempt.
                    return
                }
                useCase.sdkReducer.dispatch(
                    SdkEvent.HandlePayTokenResult(
                        PaymentTokenResult2.Error(
                            result,
                        ),
                    ),
                )
            }

            // The outcome carries a retry action that reruns the whole request through the use
            // case with the same request and dispatcher.
            ErrorEntity.NoInternet -> useCase.sdkReducer.dispatch(
                SdkEvent.HandleException(
                    OutcomeState.NoInternetOutcome {
                        useCase.runSuspend(request, scope)
                    },
                ),
            )

            ErrorEntity.TimeOut -> useCase.sdkReducer.dispatch(
                SdkEvent.HandleException(
                    OutcomeState.SdkResultTimeOut(),
                ),
            )

            // Unknown and any unmatched error kind dispatch no reducer event from this class and
            // are left to ErrorMapper.
            ErrorEntity.Unknown -> ErrorMapper.unknownException()

            else -> ErrorMapper.unhandledException()
        }
    }
}
