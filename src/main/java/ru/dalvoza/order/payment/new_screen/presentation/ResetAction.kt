/*
 * Delegates straight to the view model's reset, with no arguments or checks.
 */
package ru.dalvoza.order.payment.new_screen.presentation

internal class ResetAction(private val viewModel: SelectPaymentMethodViewModelImpl) : () -> Unit {

    override fun invoke() {
        viewModel.reset()
    }
}
