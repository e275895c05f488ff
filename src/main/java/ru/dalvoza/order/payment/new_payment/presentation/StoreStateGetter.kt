/*
 * Reads the current state from the view model's store on each call and does not cache it.
 */
package ru.dalvoza.order.payment.new_payment.presentation

import ru.dalvoza.order.payment.new_payment.domain.PaymentStore

internal class StoreStateGetter(
    private val viewModel: PaymentViewModelImpl,
) : () -> PaymentStore.State {
    override fun invoke(): PaymentStore.State = viewModel.store.state
}
