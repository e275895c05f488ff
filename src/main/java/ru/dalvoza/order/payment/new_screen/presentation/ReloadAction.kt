/*
 * Emits Reload on the view model's outputs, bypassing the store, unlike RefreshAction.
 */
package ru.dalvoza.order.payment.new_screen.presentation

internal class ReloadAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel
            .outputs
            .onNext(PaymentScreenComponent.Output.Reload)
    }
}
