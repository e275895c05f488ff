package app.payment

import spay.sdk.common.SPaySdkReducer
import kotlinx.coroutines.withContext
import spay.sdk.core.PaymentTokenWithOrderIdLambda

/**
 * Asks for the payment token of an order in the caller's context combined with the given dispatcher.
 */
internal class SPayPaymentTokenInteractor(
  val sPayRepository: PaymentRepository,
  val sPaySdkReducer: SPaySdkReducer
) : SuspendAction() {

  override suspend fun invoke(params: Any?, coroutineDispatcher: kotlinx.coroutines.CoroutineDispatcher) {
    // Any other params type, null included, fails here with ClassCastException.
    params as GetPaymentTokenWithOrderIdRequestParams
    // Adding the dispatcher keeps the caller's job and other context elements. The dispatcher
    // element replaces any dispatcher the caller already had.
    withContext(coroutineDispatcher) {
      PaymentTokenWithOrderIdLambda(this@SPayPaymentTokenInteractor, params, coroutineDispatcher).invoke()
    }
  }
}
