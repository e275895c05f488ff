/*
 * Starts payment initialization. It shows a loading screen for the card list, then runs the
 * authorization-by-order request on the given dispatcher.
 */
package spay.sdk.core

import app.payment.GetAuthWithOrderIdUseCaseRequestParams
import app.payment.EventListener
import app.payment.PaymentApi
import app.payment.SuspendAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SPayInitUseCase(
    val repository: PaymentApi,
    val sdkReducer: EventListener,
) : SuspendAction() {
    override suspend operator fun invoke(params: Any?, dispatcher: CoroutineDispatcher) {
        // Throws ClassCastException if the caller passes parameters of any other type.
        val requestParams = params as GetAuthWithOrderIdUseCaseRequestParams
        // The loading event is sent on the caller's context before the switch to the dispatcher,
        // so the screen appears before the request starts.
        sdkReducer.onEvent(
            SdkEvent.ShowLoadingScreen(
                LoadingState.ListOfCardsLoading(0)
            )
        )
        withContext(dispatcher) {
            GetAuthWithOrderIdInvoke(this@SPayInitUseCase, requestParams, dispatcher)()
        }
    }
}
