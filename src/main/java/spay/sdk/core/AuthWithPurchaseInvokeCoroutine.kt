/*
 * Sends the auth-with-purchase request using the stored authorization and request body, then turns
 * the reply into exactly one reducer event. Success passes the auth data on. Failure becomes an
 * exception outcome picked by error type.
 */
package spay.sdk.core

import app.payment.AuthWithPurchaseRequestParams
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class AuthWithPurchaseInvokeCoroutine(
    private val useCase: GetAuthWithPurchaseUseCase,
    private val authInput: AuthWithPurchaseRequestParams,
    private val coroutineScope: CoroutineDispatcher
) {
    /**
     * Through with, repository and reducer both come from the same use case instance that the
     * retry block below reruns.
     */
    suspend operator fun invoke() = with (useCase) {
        when (val response =
            repository.authWithPurchase(
                authInput.authorization,
                authInput.authWithPurchaseRequestBody
            )) {
            is ContentResponse.Success ->
                reducer.onEvent(SdkEvent.HandleAuthData(response.data as AuthResponseBody))
            is ContentResponse.Failure -> {
                // Only the four listed error kinds get their own outcome; any other ErrorEntity
                // falls through to the default error.
                when (response.error) {
                    is ErrorEntity.ApiError -> {
                        reducer.onEvent(SdkEvent.HandleException(OutcomeState.ApiErrorOutcome(response.error)))
                    }
                    ErrorEntity.NoInternet -> {
                        reducer.onEvent(SdkEvent.HandleException(
                            OutcomeState.NoInternetOutcome {
                                useCase.runSuspend(
                                    authInput,
                                    coroutineScope
                                )
                            }
                        ))
                    }
                    ErrorEntity.TimeOut -> {
                        reducer.onEvent(SdkEvent.HandleException(OutcomeState.SdkResultTimeOut()))
                    }
                    ErrorEntity.Unknown -> {
                        reducer.onEvent(SdkEvent.HandleException(ErrorMapper.unknownError()))
                    }
                    else -> {
                        reducer.onEvent(SdkEvent.HandleException(ErrorMapper.defaultError()))
                    }
                }
            }
        }
    }
}
