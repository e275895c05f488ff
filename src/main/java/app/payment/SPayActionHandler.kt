/*
 * Casts the request to ConfirmOtpRequestParams, runs ConfirmOtpInvoke on the given dispatcher
 * under a fresh Job, waits for it and returns Unit.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SPayActionHandler(
    val sPayRepository: PaymentRepository,
    val sPaySdkReducer: SPaySdkReducer,
) : SuspendAction() {
    override suspend operator fun invoke(request: Any?, scope: CoroutineDispatcher): Any {
        val params = request as ConfirmOtpRequestParams
        withContext(scope + kotlinx.coroutines.Job()) {
            spay.sdk.core.ConfirmOtpInvoke(this@SPayActionHandler, params, scope)()
        }
        return Unit
    }
}
