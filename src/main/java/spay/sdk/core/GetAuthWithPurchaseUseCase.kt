package spay.sdk.core

import app.payment.AuthWithPurchaseRequestParams
import app.payment.EventListener
import app.payment.PaymentApi
import app.payment.SuspendAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Authorizes the purchase scenario; the request and the reducer event of its result run on the
 * given dispatcher.
 */
internal class GetAuthWithPurchaseUseCase(
    val repository: PaymentApi,
    val reducer: EventListener,
) : SuspendAction() {
    override suspend operator fun invoke(params: Any?, dispatcher: CoroutineDispatcher) {
        // Any other type fails with ClassCastException, and a null params fails as well.
        val requestParams = params as AuthWithPurchaseRequestParams
        withContext(dispatcher) {
            AuthWithPurchaseInvokeCoroutine(this@GetAuthWithPurchaseUseCase, requestParams, dispatcher)()
        }
    }
}
