/*
 * Defines the MVIKotlin store contract for the about-pickup-point screen, where the state pairs a
 * data phase with an optional location. Loading carries the id and cart products needed to fetch.
 * Error keeps the phase it replaced so a retry can restore it. Ready holds the point and delivery
 * details that may be null.
 */
package ru.dalvoza.pickup_point.about.domain

import com.arkivanov.mvikotlin.core.store.Store
import address.DeliveryDetails
import geo.GeoPoint
import pickup.PickupPoint
import ru.dalvoza.domain.cart.CartProduct

interface AboutPickupPointStore :
    Store<AboutPickupPointStore.Intent2, AboutPickupPointStore.State, AboutPickupPointStore.Label> {

    sealed interface Intent2 {
        object RetryIntent : Intent2
    }

    sealed interface DataState {
        data class Loading(
            val pickupPointId: String,
            val cartProducts : List<CartProduct>
        ) : DataState

        data class Error(
            val previousState: DataState,
            val error: Throwable
        ) : DataState

        data class Ready(
            val pickupPoint: PickupPoint,
            val deliveryDetails: DeliveryDetails?,
        ) : DataState
    }

    data class State(
        val dataState: DataState,
        val location: GeoPoint?,
    ) {
        /**
         * Replaces only the data phase and keeps the location unchanged.
         */
        fun withDataState(
            dataState: DataState
        ): State {
            return this.copy(
                dataState = dataState
            )
        }
    }

    sealed interface Label {
        object DismissedLabel : Label
    }
}
