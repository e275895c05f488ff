package ru.dalvoza.order.payment.new_screen.presentation

/**
 * Emits OpenHelp on the events stream directly, without going through the MVI store.
 */
class OpenHelpAction(private val viewModel: SelectPaymentMethodViewModelImpl) : () -> Unit {

    override fun invoke() {
        viewModel
            .events
            .onNext(PaymentScreenComponent.Output.OpenHelp)
    }
}
