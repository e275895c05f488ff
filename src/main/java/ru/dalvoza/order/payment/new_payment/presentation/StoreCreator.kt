/*
 * Builds the payment store for the view model from its payment info and passes in any state saved
 * under a fixed key.
 */
package ru.dalvoza.order.payment.new_payment.presentation

import ru.dalvoza.order.payment.new_payment.domain.PaymentStore

internal class StoreCreator(
    private val viewModel: PaymentViewModelImpl,
) : () -> PaymentStore {

    // Стор создаётся с состоянием, сохранённым в StateKeeper (если оно есть)
    override fun invoke(): PaymentStore = viewModel.storeFactory.create(viewModel.paymentInfo)
        .create(
            viewModel.componentContext.stateKeeper
                .consume(
                    SAVED_STATE_KEY,
                    PaymentStore.State::class,
                ) as PaymentStore.State?,
        )

    private companion object {
        // When nothing is stored under this key, consume returns null and the store is created
        // with null.
        private const val SAVED_STATE_KEY = "payment_saved_state"
    }
}
