/*
 * Emits OpenHelp on the view model's outputs without sending anything to the store.
 */
package ru.dalvoza.order.payment.new_screen.presentation

internal class OpenHelpAction(private val viewModel: SelectPaymentMethodViewModelImpl) : () -> Unit {

    override fun invoke() {
        viewModel
            .outputs
            .onNext(PaymentScreenComponent.Output.OpenHelp)
    }
}
