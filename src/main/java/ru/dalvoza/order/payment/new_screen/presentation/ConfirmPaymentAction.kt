/*
 * Emits a screen output when payment is confirmed. Retail states get Refresh instead of
 * ConfirmPayment, based on the Ready state captured when the action was built.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class ConfirmPaymentAction(
    private val viewModel: SelectPaymentMethodViewModelImpl,
    private val state: PaymentContract.State.Ready
) : () -> Unit {

    override fun invoke() {
        if (state.isRetail) {
            viewModel
                .outputs
                .onNext(PaymentScreenComponent.Output.Refresh)
        } else {
            viewModel.outputs
                .onNext(PaymentScreenComponent.Output.ConfirmPayment)
        }
    }
}
