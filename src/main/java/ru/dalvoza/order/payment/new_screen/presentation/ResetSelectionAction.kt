/*
 * Calls the view model's reset exactly as ResetAction does; the two differ only in name.
 */
package ru.dalvoza.order.payment.new_screen.presentation

internal class ResetSelectionAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel.reset()
    }
}
