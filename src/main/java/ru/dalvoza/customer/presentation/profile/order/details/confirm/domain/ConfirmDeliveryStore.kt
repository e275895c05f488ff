/*
 * Declares the contract of the MVIKotlin store behind the confirm-delivery screen: the intents it
 * accepts, the states it moves through and the single label it can emit. State starts as Initial,
 * becomes Ready when a delivery offering CONFIRM is loaded, and becomes Complete after confirming
 * or when no delivery needs it. Error keeps the state it replaced.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain

import com.arkivanov.mvikotlin.core.store.Store
import app.order.model.OrderDelivery
import ru.dalvoza.domain.order.Recipient

interface ConfirmDeliveryStore : Store<ConfirmDeliveryStore.Intent, ConfirmDeliveryStore.State, ConfirmDeliveryStore.Label> {

    sealed interface Intent {
        /**
         * deliveries is only read to count how many entries still carry CONFIRM once this one
         * succeeds.
         */
        data class Confirm(
            val deliveryId: String,
            val deliveries: List<OrderDelivery>,
        ) : Intent
        object Cancel : Intent

        object Dismiss : Intent
    }

    sealed interface State {

        object Initial : State

        data class Ready(
            val delivery: OrderDelivery,
            val recipient: Recipient,
            val deliveryTypeDisplay: String,
            val deliveries: List<OrderDelivery>,
        ) : State

        /**
         * hasDeliveryConfirms is false when loading finds no confirmable delivery, and after a
         * confirm it is true only if more than one of the intent's deliveries carried CONFIRM.
         */
        data class Complete(
            val hasDeliveryConfirms: Boolean
        ) : State
        /**
         * previousState is the state captured just before the failing step.
         */
        data class Error(
            val previousState: State,
            val error: Throwable,
        ) : State
    }

    sealed interface Label {
        object Closed : Label
    }
}
