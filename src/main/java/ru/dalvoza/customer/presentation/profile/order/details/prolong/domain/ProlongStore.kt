/*
 * Declares the MVI contract for the prolong screen: intents come from the UI, states are rendered,
 * and labels carry one-off events.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongTime
import ru.dalvoza.domain.order.OrderSummary

interface ProlongStore : Store<ProlongStore.Intent, ProlongStore.State, ProlongStore.Label> {
    sealed interface Intent {
        object Confirm : Intent
        data class SelectProlongTime(val prolongTime: ProlongTime) : Intent
        data class OnProlongOrder(val prolongTime: ProlongTime) : Intent
        object Dismiss : Intent
    }

    sealed interface State {
        /**
         * Idle is the initial state, held until the bootstrap Init action produces Ready.
         */
        object Idle : State
        data class Ready(
            val prolongTimeList: List<ProlongTime>,
            val selectedItem: ProlongTime,
        ) : State
        /**
         * previousState is the state at the moment of failure, so it can be Ready or even another
         * Error.
         */
        data class Error(
            val previousState: State,
            val error: Throwable,
        ) : State
    }

    sealed interface Label {
        data class OnPayment(
            val paymentInfo: OrderSummary,
        ) : Label
        object Dismiss : Label
    }
}
