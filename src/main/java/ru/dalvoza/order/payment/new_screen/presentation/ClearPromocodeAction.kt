package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

class ClearPromocodeAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : () -> Unit {

    /**
     * Sends ClearPromocode to the store and changes nothing locally.
     */
    override fun invoke() {
        viewModel.mvi.accept(PaymentContract.Intent.ClearPromocode)
    }
}
