package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.PaymentTokenRequestLambda

/**
 * Asks for the payment token of a purchase and reports the result to the reducer. When the
 * gateway refuses a BNPL token, the token is asked for once more without BNPL.
 */
class GetPaymentTokenWithPurchaseUseCase(
    val paymentRepository: PaymentRepository,
    val sdkReducer: SPaySdkReducer,
) : SuspendAction() {

    /** Whether the token was asked for again without BNPL; reported along with the token. */
    var isBnplFailed = false

    override suspend operator fun invoke(params: Any?, dispatcher: CoroutineDispatcher) {
        // Any other params type, null included, fails here with ClassCastException.
        val request = params as PaymentTokenRequest
        withContext(dispatcher) {
            PaymentTokenRequestLambda(this@GetPaymentTokenWithPurchaseUseCase, request, dispatcher).invoke()
        }
    }

    /**
     * Runs the request again with BNPL switched off when it was on; returns whether it did.
     */
    suspend fun retryAfterApiError(request: PaymentTokenRequest, dispatcher: CoroutineDispatcher): Boolean {
        if (request.purchase.isBnplEnabled != true) return false
        isBnplFailed = true
        runSuspend(request.copy(purchase = request.purchase.copy(isBnplEnabled = false)), dispatcher)
        return true
    }
}
