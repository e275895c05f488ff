/*
 * Requests order screen data through the interactor, passing the stored request parameters and
 * dispatcher on each call.
 */
package spay.sdk.core

import app.payment.OrderScreenRequestParams
import kotlinx.coroutines.CoroutineDispatcher

internal class SubscribeBnplLambda(
    private val interactor: OrderScreenInteractor,
    private val request: OrderScreenRequestParams,
    private val scope: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        interactor.getOrderScreenData(request, scope)
    }
}
