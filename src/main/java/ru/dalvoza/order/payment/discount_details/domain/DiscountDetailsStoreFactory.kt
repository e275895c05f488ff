/*
 * Holds a StoreFactory plus the discounts and total that a store is filled with, and defines that
 * store's executor and reducer. At bootstrap, the action turns Initial into Ready. A Load intent
 * only publishes Init. A Retry from Error restores the earlier state and runs the action again.
 * The reducer turns each message into the next state.
 */
package ru.dalvoza.order.payment.discount_details.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.cart.DiscountDetails
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore.Intent2
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore.State
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

internal class DiscountDetailsStoreFactory(
    val storeFactory: StoreFactory,
    val totalDiscount: Double,
    val discounts: List<DiscountDetails>,
) {

    sealed interface Action {
        object Load : Action
        object Retry : Action
    }

    sealed interface Msg {
        class StateChanged(val newState: State) : Msg
        class Failure(val error: Throwable) : Msg
    }

    interface StoreProvider {
        fun create(discounts: List<DiscountDetails>, totalDiscount: Double): DiscountDetailsStoreFactory
    }

    inner class Executor2 : RxjavaExecutor<Intent2, Action, State, Msg, DiscountDetailsStore.Action>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            // Only Initial gets filled. Ready and Error stay as they are, so a repeated action
            // does not overwrite them.
            state().run {
                when (this) {
                    is State.Error, is State.Ready -> {
                        // nop
                    }
                    is State.Initial -> {
                        dispatch(
                            Msg.StateChanged(
                                State.Ready(
                                    discounts, totalDiscount
                                )
                            )
                        )
                    }
                }
            }
        }

        override fun executeIntent(intent: Intent2) {
            super.executeIntent(intent)
            (intent to state()).run {
                when (intent) {
                    // Load leaves the state unchanged and only publishes the Init label.
                    Intent2.Load -> publish(DiscountDetailsStore.Action.Init)
                    Intent2.Retry -> {
                        val state = second
                        // Restore the state before the failure and run the action again
                        if (state is State.Error) {
                            dispatch(Msg.StateChanged(state.previousState))
                            // For example, Error(previousState = Initial) goes back to Initial,
                            // and the forwarded action then fills Ready with the same discounts. A
                            // Retry from any other state does nothing.
                            forward(Action.Retry)
                        }
                    }
                }
            }
        }

    }

    /**
     * Failure wraps the current state in Error, keeping it as previousState. StateChanged replaces
     * the state outright.
     */
    object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.Failure -> State.Error(this, msg.error)
            is Msg.StateChanged -> msg.newState
        }
    }

}
