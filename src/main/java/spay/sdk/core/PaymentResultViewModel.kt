/*
 * Base view model for payment result screens, with a collector that maps a one-shot result to the
 * localized loading text.
 */
package spay.sdk.core

import app.payment.EventListener
import app.payment.OneShot
import spay.sdk.SPaySdkApp

open class PaymentResultViewModel(
    metricUtil: ActionListener,
    dataContract: PayDataContract,
    sdkReducer: EventListener,
) : BaseViewModel(metricUtil, dataContract, sdkReducer) {

    /** How the payment ended, as the result screens show it. */
    enum class ResultType {
        SUCCESS,
        FAILURE,
        PROCESSING,
    }

    class ProcessingTextCollector : suspend (OneShot<ResultType>) -> String? {
        override suspend fun invoke(input: OneShot<ResultType>): String? {
            // Yields payLoading only for PROCESSING. SUCCESS, FAILURE, or a missing config or
            // localization all give null.
            if (input.value == ResultType.PROCESSING) return SPaySdkApp.getInstance().config?.localization?.payLoading
            return null
        }
    }

}
