/*
 * Turns a back click into a Back intent accepted by the view model's store.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class BackClickAction(private val viewModel: SelectPaymentMethodViewModelImpl) : () -> Unit {

    override fun invoke() {
        viewModel.store.accept(PaymentContract.Intent.Back)
    }
}
