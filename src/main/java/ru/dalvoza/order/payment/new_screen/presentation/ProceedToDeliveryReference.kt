/*
 * A callback that emits ProceedToDelivery with the cart and delivery type of the store's prepared
 * order, but only while the store is Ready. In any other state it does nothing.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.State

private class ProceedToDeliveryReference(
    private val receiver: SelectPaymentMethodViewModelImpl
) : () -> Unit {
    override fun invoke() {
        (receiver.store.state as? State.Ready)?.let {
            receiver.outputs.onNext(PaymentScreenComponent.Output.ProceedToDelivery(it.preparedOrder.cart, it.preparedOrder.deliveryType))
        }
    }

}
