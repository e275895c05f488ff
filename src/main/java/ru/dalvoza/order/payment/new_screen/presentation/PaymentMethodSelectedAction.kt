/*
 * Sends a ChangePaymentMethod intent to the store that carries only the option of the chosen
 * PaymentMethodViewModel.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class PaymentMethodSelectedAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : (PaymentMethodViewModel) -> Unit {

    override fun invoke(method: PaymentMethodViewModel) {
        viewModel.store.accept(PaymentContract.Intent.ChangePaymentMethod(method.option))
    }
}
