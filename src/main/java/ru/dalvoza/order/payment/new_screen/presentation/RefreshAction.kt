/*
 * Sends a Refresh intent to the payment store. Unlike ReloadAction, it goes through the store
 * rather than the outputs.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class RefreshAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel.store.accept(PaymentContract.Intent.Refresh)
    }
}
