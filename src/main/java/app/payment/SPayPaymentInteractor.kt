/*
 * Runs GetSessionIdWithOrderIdLambda on the given dispatcher under a fresh Job, handing it this
 * interactor so the lambda can reach the repository, reducer and feature handler.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.GetSessionIdWithOrderIdLambda
import spay.sdk.core.SetCookieHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SPayPaymentInteractor(
    val sPayRepository: PaymentRepository,
    val spayReducer: SPaySdkReducer,
    val featuresHandler: ScreenComponents,
    private val setCookieHandler: SetCookieHandler
) : SuspendAction() {

    override suspend operator fun invoke(params: Any?, dispatcher: CoroutineDispatcher) {
        // Any other params type throws ClassCastException before any work starts.
        params as GetSessionIdWithOrderIdUseCaseRequestParams
        val job = kotlinx.coroutines.Job()
        withContext(dispatcher + job) {
            // The lambda also receives the dispatcher for any further context switches it makes.
            GetSessionIdWithOrderIdLambda(this@SPayPaymentInteractor, params, dispatcher)()
        }
    }
}
