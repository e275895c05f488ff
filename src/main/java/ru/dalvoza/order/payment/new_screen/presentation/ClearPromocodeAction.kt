/*
 * Turns a clear-promocode click into a ClearPromocode intent sent to the view model's store, with
 * no arguments.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class ClearPromocodeAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel.store.accept(PaymentContract.Intent.ClearPromocode)
    }
}
