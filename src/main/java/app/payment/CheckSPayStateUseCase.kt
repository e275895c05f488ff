package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ActionListener
import spay.sdk.core.AuthHandler
import kotlinx.coroutines.withContext

class CheckSPayStateUseCase(
    private val sPayRepository: PaymentRepository,
    private val sPaySdkReducer: SPaySdkReducer,
    private val featuresHandler: FeaturesHandler,
    private val authHandler: AuthHandler,
    private val metricUtil: ActionListener
) : SuspendAction<SessionIdWithPurchaseParams>() {

    /**
     * Suspends until execute finishes inside withContext.
     */
    override suspend fun invoke(
        params: SessionIdWithPurchaseParams,
        context: kotlinx.coroutines.C_2,
    ) {
        withContext(context + kotlinx.coroutines.Job()) {
            // execute receives the caller's original context, not the combined one built above.
            SuspendActionImpl.execute(this@CheckSPayStateUseCase, params, context)
        }
    }

}
