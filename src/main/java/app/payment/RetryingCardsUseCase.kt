package app.payment

import spay.sdk.common.SPaySdkReducer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import spay.sdk.core.PayStatus
import spay.sdk.core.SdkEvent
import spay.sdk.domain.model.response.ContentResponse

class RetryingCardsUseCase(
    val sPayRepository: PaymentRepository,
    val sPaySdkReducer: SPaySdkReducer,
) : SuspendAction() {

    /**
     * This class never resets the count, so once it reaches 3, every later retry returns false
     * without running.
     */
    var retryCount = 0

    override suspend fun invoke(params: Any, dispatcher: CoroutineDispatcher) {
        val request = params as GetPaymentOrderRequestParams
        // A new Job for each invoke, added to the dispatcher context.
        val job = kotlinx.coroutines.Job()

        withContext(dispatcher + job) { retry(request, dispatcher) }
    }

    // Runs the request again while fewer than three retries were made; returns whether it ran
    suspend fun retry(
        request: GetPaymentOrderRequestParams,
        dispatcher: CoroutineDispatcher,
    ): Boolean {
        if (retryCount < 3) {
            retryCount++
            execute(request, dispatcher)
            return true
        }
        return false
    }

    // Sends the payment order; a failed order is sent again through retry, and reported once no retry is left
    private suspend fun execute(
        request: GetPaymentOrderRequestParams,
        dispatcher: CoroutineDispatcher,
    ) {
        when (val response = sPayRepository.paymentOrder(request.authorization, request.paymentOrderRequestBody)) {
            is ContentResponse.Success -> sPaySdkReducer.onEvent(SdkEvent.HandlePayResult(PayStatus.Success))
            is ContentResponse.Failure -> if (!retry(request, dispatcher)) {
                sPaySdkReducer.onEvent(SdkEvent.HandlePayResult(PayStatus.Error(response.error)))
            }
        }
    }
}
