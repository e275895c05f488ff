/*
 * Turns a pickup or delivery tab choice into a delivery selection and sends it to the payment
 * store as UpdateSelectedDeliveryType, the same intent DeliveryTypeSelectedAction sends.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import id.DeliverySelection
import id.ExpectedCardFormat
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class TabSelectedAction(
    private val viewModel: SelectPaymentMethodViewModelImpl,
    private val state: PaymentContract.State.Ready
) : (ExpectedCardFormat) -> Unit {

    /**
     * Pickup uses the state's alternative type, which need not be CardPayment. Delivery always maps
     * to CashPayment.
     */
    override fun invoke(cardOrCash: ExpectedCardFormat) {
        // The when is an expression with no else, so the compiler requires every
        // ExpectedCardFormat case to be covered here.
        val deliverySelection = when (cardOrCash) {
            ExpectedCardFormat.Pickup -> {
                state.deliveryMethodState.alternativeType
            }

            ExpectedCardFormat.Delivery -> {
                DeliverySelection.CashPayment
            }
        }

        viewModel
            .store
            .accept(
                PaymentContract.Intent.UpdateSelectedDeliveryType(deliveryType = deliverySelection)
            )
    }
}
