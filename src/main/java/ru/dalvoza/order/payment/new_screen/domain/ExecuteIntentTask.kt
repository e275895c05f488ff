package ru.dalvoza.order.payment.new_screen.domain

import io.reactivex.functions.Action as CompletionAction

// Restores the ready state with the value carried by the intent once the action completes.
internal class ExecuteIntentTask(
    private val executor: SelectPaymentMethodStoreFactory.ExecutorImpl,
    private val state: PaymentContract.State,
    private val intent: PaymentContract.Intent,
) : CompletionAction {
    override fun run() {
        // The casts throw ClassCastException unless state is Ready and intent is ShortEmployeeScanned,
        // and then nothing is dispatched.
        executor.dispatch(
            SelectPaymentMethodStoreFactory.Message.StateRestored(
                (state as PaymentContract.State.Ready).copy(
                    shortEmployee = (intent as PaymentContract.Intent.ShortEmployeeScanned).shortEmployee
                )
            )
        )
    }

}
