/*
 * Declares the discount details store. Load and Retry intents come in, the state moves from
 * Initial to Ready or Error, and Init is the only label it can publish.
 */
package ru.dalvoza.order.payment.discount_details.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.cart.DiscountDetails

interface DiscountDetailsStore :
    Store<DiscountDetailsStore.Intent2, DiscountDetailsStore.State, DiscountDetailsStore.Action> {

    sealed interface State {
        object Initial : State
        /**
         * Keeps the state from before the failure so a Retry can return to it.
         */
        data class Error(
            val previousState: State,
            val error: Throwable
        ) : State
        data class Ready(val discounts: List<DiscountDetails>, val totalDiscountAmount: Double) : State
    }

    sealed interface Action {
        object Init : Action
    }

    sealed interface Intent2 {
        object Load : Intent2
        object Retry : Intent2
    }

}
