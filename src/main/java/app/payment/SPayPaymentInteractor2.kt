package app.payment

import spay.sdk.common.SPaySdkReducer
import kotlinx.coroutines.withContext

/**
 * Runs the request in the caller's context combined with the SDK dispatcher.
 */
internal class SPayPaymentInteractor2(
  private val sPayRepository: PaymentRepository,
  private val sPaySdkReducer: SPaySdkReducer
) : SuspendableInteractor<GetPaymentTokenWithOrderIdRequestParams>() {

  override suspend fun doWork(params: GetPaymentTokenWithOrderIdRequestParams, context: kotlinx.coroutines.C_2) {
    val coroutineDispatcher = sdkDispatcher()
    // Adding the dispatcher keeps the caller's job and other context elements. The dispatcher
    // element replaces any dispatcher the caller already had.
    withContext(context + coroutineDispatcher) {
      sPayRepository.getPaymentTokenWithOrderId(
        authorization = params.authorization,
        order = params.order
      )
    }
  }
}
