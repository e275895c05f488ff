/*
 * Turns each store label into exactly one view-model output: Dismissed to Dismiss, OnResult to
 * OnResult with the same address and delivery details, and Cancel to Cancel. The return type
 * allows several outputs, but every case gives one.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore

object ChangeAddressLabelsMapper : (ChangeAddressStore.Label) -> Iterable<ChangeAddressViewModel.Output> {

    override fun invoke(label: ChangeAddressStore.Label): Iterable<ChangeAddressViewModel.Output> {
        return when (label) {
            ChangeAddressStore.Label.Dismissed -> listOf(ChangeAddressViewModel.Output.Dismiss)
            is ChangeAddressStore.Label.OnResult -> listOf(
                ChangeAddressViewModel.Output.OnResult(label.deliveryAddress, label.deliveryDateDetails)
            )
            ChangeAddressStore.Label.Cancel -> listOf(ChangeAddressViewModel.Output.Cancel)
        }
    }
}
