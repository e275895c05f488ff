/*
 * Authenticates by order id through the repository held by the init use case and sends one
 * resulting event to the use case's reducer. Unlike OTP confirmation, no loading event is sent
 * first. API errors are wrapped in a generic ApiErrorOutcome instead of a dedicated handler event.
 */
package spay.sdk.core

import app.payment.GetAuthWithOrderIdUseCaseRequestParams
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class GetAuthWithOrderIdInvoke(
	private val useCase: SPayInitUseCase,
	private val request: GetAuthWithOrderIdUseCaseRequestParams,
	private val scope: CoroutineDispatcher,
) {
	suspend operator fun invoke() {
		useCase.repository
			.authWithOrderId(request.authorization, request.authWithOrderIdRequestBody)
			.apply {
				val event = when (this) {
					is ContentResponse.Failure -> {
						when {
							this.error is ErrorEntity.ApiError -> SdkEvent.HandleException(
								OutcomeState.ApiErrorOutcome(
									error
								)
							)
							// Offers a retry that runs the use case again with the same parameters
							this.error == ErrorEntity.NoInternet -> SdkEvent.HandleException(OutcomeState.NoInternetOutcome { useCase.runSuspend(request, scope) })
							// The order of checks matters little, since each error kind matches
							// only one branch.
							this.error == ErrorEntity.NotFound || this.error == ErrorEntity.ServiceUnavailable -> SdkEvent.HandleException(
								ErrorMapper.unavailableOutcome()
							)
							this.error == ErrorEntity.TimeOut -> SdkEvent.HandleException(
								OutcomeState.SdkResultTimeOut()
							)
							// Only Unknown maps to the unknown outcome. Any error not matched
							// above falls to the unavailable outcome instead.
							this.error == ErrorEntity.Unknown -> SdkEvent.HandleException(
								ErrorMapper.unknownOutcome()
							)
							else -> SdkEvent.HandleException(ErrorMapper.unavailableOutcome())
						}
					}
					is ContentResponse.Success -> SdkEvent.HandleAuthData(data!!)
				}
				// This runs inside apply, so it fires once for either response type.
				useCase.sdkReducer.onEvent(event)
			}
	}
}
