/*
 * Completes once the given payment target is reported as paid, by re-running IsPaymentSuccess with
 * delayBeforeNext set to timeoutSeconds seconds. While each check reports false, the Completable
 * stays pending, and an error from a check ends it with that error.
 */
package ru.dalvoza.domain.payment

import io.reactivex.Completable
import ru.dalvoza.core.rx.delayBeforeNext
import ru.dalvoza.domain.UseCase
import java.util.concurrent.TimeUnit

class AwaitPaymentSuccess(
    private val isPaymentSuccess: IsPaymentSuccess
) : UseCase<AwaitPaymentSuccess.Params>() {

    operator fun invoke(params: Params) = execute(params)

    override fun execute(params: Params): Completable {
        val paymentFlowType = params.paymentFlowType
        // Each check emits one value and completes, so repeat() subscribes to it again and again;
        // filter and take(1) stop at the first true, e.g. false, false, true completes after the
        // third check.
        return isPaymentSuccess(paymentFlowType = paymentFlowType).toObservable()
            .delayBeforeNext(
                delay = params.timeoutSeconds,
                unit = TimeUnit.SECONDS
            )
            .repeat()
            .filter { isOrderPaid -> isOrderPaid }
            .take(1)
            .ignoreElements()
    }

    class Params(
        val paymentFlowType: PaymentTargetParcel,
        val timeoutSeconds: Long
    )
}
