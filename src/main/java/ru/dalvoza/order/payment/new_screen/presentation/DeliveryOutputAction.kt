/*
 * Chooses a navigation output from the delivery selection in the captured Ready state and pushes
 * it to the view model's outputs. A CashPayment selection leads to changing or choosing an
 * address. CardPayment leads to a pickup point, and any OtherPayment leads to a shop address. Any
 * other selection emits nothing.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import id.DeliverySelection
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract
import viewmapping.takeSnapshot

internal class DeliveryOutputAction(
    private val viewModel: SelectPaymentMethodViewModelImpl,
    private val state: PaymentContract.State.Ready
) : () -> Unit {

    override fun invoke() {
        val deliveryType = state.deliveryMethodState.selection
        if (deliveryType == DeliverySelection.CashPayment) {
            val cart = state.cart
            val selectedAddress = state.deliveryMethodState.address
            // With an address already set, only the cart's products go along with it; without one,
            // a snapshot of the whole cart is taken instead.
            if (selectedAddress != null) {
                viewModel.outputs.onNext(
                    PaymentScreenComponent.Output.GoToChangeAddress(
                        cartProducts = cart.products,
                        address = selectedAddress
                    )
                )
            } else {
                viewModel.outputs.onNext(
                    PaymentScreenComponent.Output.GoToChooseAddress(
                        cart = cart.takeSnapshot()
                    )
                )
            }
        } else if (deliveryType == DeliverySelection.CardPayment) {
            viewModel.outputs.onNext(
                PaymentScreenComponent.Output.GoToSelectPickupPoint(
                    cartProducts = state.cart.products
                )
            )
        } else if (deliveryType is DeliverySelection.OtherPayment
        ) {
            viewModel.outputs.onNext(
                PaymentScreenComponent.Output.GoToSelectShopAddress(
                    cart = state.cart
                )
            )
        }
    }
}
