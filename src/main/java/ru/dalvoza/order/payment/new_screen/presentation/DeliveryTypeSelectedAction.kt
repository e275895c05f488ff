/*
 * Forwards a delivery selection to the payment store as an UpdateSelectedDeliveryType intent.
 * TabSelectedAction sends the same intent after mapping a tab.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import id.DeliverySelection
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class DeliveryTypeSelectedAction(
    private val viewModel: SelectPaymentMethodViewModelImpl
) : (DeliverySelection) -> Unit {

    override fun invoke(deliveryType: DeliverySelection) {
        viewModel
            .store
            .accept(
                PaymentContract.Intent.UpdateSelectedDeliveryType(deliveryType)
            )
    }
}
