/*
 * Routes a payment state to the lambda matching its subtype and returns that lambda's result; each
 * lambda defaults to { this }, so callers override only the states they want changed and every
 * other state passes through unchanged.
 */
package ru.dalvoza.order.payment.new_screen.domain

inline fun PaymentContract.State.mapState(
    initial: PaymentContract.State.Initial.() -> PaymentContract.State = { this },
    loading: PaymentContract.State.Loading.() -> PaymentContract.State = { this },
    cartReloadRequired: PaymentContract.State.CartReloadRequired.() -> PaymentContract.State = { this },
    preparedOrderHasToBeChanged: PaymentContract.State.PreparedOrderHasToBeChanged.() -> PaymentContract.State = { this },
    ready: PaymentContract.State.Ready.() -> PaymentContract.State = { this },
    orderCreated: PaymentContract.State.OrderCreated.() -> PaymentContract.State = { this },
    paymentSuccess: PaymentContract.State.PaymentSuccess.() -> PaymentContract.State = { this },
    error: PaymentContract.State.ErrorState.() -> PaymentContract.State = { this },
): PaymentContract.State {
    // Being an expression without else, this when must stay exhaustive, so a new State subtype
    // needs its own branch and parameter.
    return when (this) {
        is PaymentContract.State.Initial -> {
            initial(this)
        }

        is PaymentContract.State.Loading -> {
            loading(this)
        }

        is PaymentContract.State.CartReloadRequired -> {
            cartReloadRequired(this)
        }

        is PaymentContract.State.Ready -> {
            // For example, mapState(ready = { copy(shortEmployee = x) }) rebuilds only a Ready
            // state, while a Loading state comes back as itself.
            ready(this)
        }


        is PaymentContract.State.OrderCreated -> {
            orderCreated(this)
        }

        is PaymentContract.State.PaymentSuccess -> {
            paymentSuccess(this)
        }

        is PaymentContract.State.ErrorState -> {
            error(this)
        }

        is PaymentContract.State.PreparedOrderHasToBeChanged -> {
            preparedOrderHasToBeChanged(this)
        }
    }
}
