/*
 * Sends a Start intent to the view model's store each time the toggle callback is invoked.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class StartOnToggleAction(private val viewModel: SelectPaymentMethodViewModelImpl) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        viewModel.store.accept(PaymentContract.Intent.Start)
    }
}
