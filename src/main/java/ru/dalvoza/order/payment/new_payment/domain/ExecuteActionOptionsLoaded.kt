/*
 * Success callback for option loading that replaces the store state with Loaded, carrying the
 * options, the enabled flag from the captured state, and whether any option's action type is QR.
 */
package ru.dalvoza.order.payment.new_payment.domain

import options.PaymentOption
import ru.dalvoza.domain.order.payment.PaymentAction

internal class ExecuteActionOptionsLoaded(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl,
    private val state: PaymentStore.State
) : (List<PaymentOption>) -> Unit {
    override fun invoke(options: List<PaymentOption>) {
        // The captured state must be PaymentStore.State.Initial, or the cast throws
        // ClassCastException before anything is dispatched; an empty options list gives
        // qrPaymentVisible false.
        executorImpl.dispatch(
            PaymentStoreFactory.Message.StateRestored(
                PaymentStore.State.Loaded(
                    options = options,
                    enabled = (state as PaymentStore.State.Initial).enabled,
                    qrPaymentVisible = options.any { it.action.type == PaymentAction.QR },
                )
            )
        )
    }
}
