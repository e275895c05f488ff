/*
 * Requests SDK auth data using either a purchase body or an order id body, and emits the outcome
 * to the given collector. Exactly one body must be set; otherwise null is emitted and the service
 * is never called.
 */
package spay.sdk.core

import app.payment.GetFullEmissionUseCaseRequestParams
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class SdkAuthFlow(
    private val authRequest: GetFullEmissionUseCaseRequestParams,
    private val useCase: GetFullEmissionUseCase
) {
    suspend fun collect(
        flow: FlowCollector<OutcomeState?>
    ) {
        val authWithPurchaseRequestBody = authRequest.authWithPurchaseRequestBody
        val authWithOrderIdRequestBody = authRequest.authWithOrderIdRequestBody

        // When both bodies are set, an error is logged; when neither is set, nothing is logged. In
        // both cases a single null is emitted and the method returns.
        if (authWithPurchaseRequestBody != null && authWithOrderIdRequestBody != null) {
            Logger.error("Passed both purchase and orderId")
            flow.emit(null)
            return
        } else if (authWithPurchaseRequestBody == null && authWithOrderIdRequestBody == null) {
            flow.emit(null)
            return
        }

        val authorization = authRequest.authorization

        // The chosen body is passed and the other is explicitly sent as null, so the service
        // always receives only one of them.
        val outcomeState = when {
            authWithOrderIdRequestBody != null -> {
                useCase.sdkAuthDataService.getSdkAuthData(
                    authWithPurchaseRequestBody = null,
                    authWithOrderIdRequestBody = authWithOrderIdRequestBody,
                    authorization = authorization
                )
            }

            authWithPurchaseRequestBody != null -> {
                useCase.sdkAuthDataService.getSdkAuthData(
                    authWithPurchaseRequestBody = authWithPurchaseRequestBody,
                    authWithOrderIdRequestBody = null,
                    authorization = authorization
                )
            }

            else -> {
                return
            }
        }

        // Whatever the service returns, including null, is emitted exactly once.
        flow.emit(outcomeState)
    }
}
