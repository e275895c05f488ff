package spay.sdk.core

import app.payment.OneShot
import spay.sdk.SPaySdkApp

class PaymentResultViewModel {

    class ProcessingTextCollector : suspend (OneShot<ResultType>) -> String? {
        override suspend fun invoke(input: OneShot<ResultType>): String? {
            // Only PROCESSING yields text, and a null config or localization also gives null.
            if (input.value == ResultType.PROCESSING) return SPaySdkApp.getInstance().config?.localization?.payLoading
            return null
        }
    }

}
