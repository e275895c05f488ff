package ru.dalvoza.order.payment.new_screen.presentation

class ReloadAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : () -> Unit {

    /**
     * Reload goes out as a screen output, whereas RefreshAction sends an intent to the store.
     */
    override fun invoke() {
        viewModel
            .events
            .onNext(PaymentScreenComponent.Output.Reload)
    }
}
