/*
 * Builds the payment contract store, restoring a state saved under the key when the component's
 * state keeper has one, otherwise starting from an initial state built from the prepared order.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.new_screen.domain.PaymentContract

internal class SelectPaymentMethodViewModelImplStore(
    private val impl: SelectPaymentMethodViewModelImpl,
) : () -> PaymentContract {
    override fun invoke(): PaymentContract {
        // A null result here makes the initial state below fall back to Initial.
        val savedState = impl.componentHost.stateKeeper.consume(
            "select_payment_method_state",
            PaymentContract.State::class,
        ) as PaymentContract.State?
        val factory = impl.storeFactory.create(impl.preparedOrder)
        return factory.create(
            initialState = savedState ?: PaymentContract.State.Initial(impl.preparedOrder),
        )
    }
}
