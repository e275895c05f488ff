/*
 * A suspending action that casts its params to SessionIdWithPurchaseParams and runs
 * getSessionIdWithPurchase on the given dispatcher. The typealias exposes it under a second name.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ActionListener
import spay.sdk.core.AuthHandler
import kotlinx.coroutines.withContext
import spay.sdk.core.getSessionIdWithPurchase

class CheckSPayStateUseCase(
    val sPayRepository: PaymentRepository,
    val sPaySdkReducer: SPaySdkReducer,
    val featuresHandler: FeaturesHandler,
    private val authHandler: AuthHandler,
    private val metricUtil: ActionListener
) : SuspendAction() {

    override suspend fun invoke(
        params: Any?,
        context: kotlinx.coroutines.CoroutineDispatcher,
    ) {
        // Params of any other type throw ClassCastException before any work starts.
        params as SessionIdWithPurchaseParams
        // The added Job replaces the caller's Job in the context, so cancelling the caller does
        // not cancel this block; withContext still waits for the block to finish.
        withContext(context + kotlinx.coroutines.Job()) {
            getSessionIdWithPurchase(params, context)
        }
    }

}

/** The use case that asks for a session id with purchase data is CheckSPayStateUseCase. */
typealias GetSessionIdWithPurchaseUseCase = CheckSPayStateUseCase
