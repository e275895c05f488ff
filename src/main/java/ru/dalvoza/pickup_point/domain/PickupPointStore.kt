/*
 * Declares the MVIKotlin store contract for pickup points: intents the UI sends, the state it
 * renders, and one-off labels. State pairs an optional point type filter with a DataState that
 * moves between Idle, Ready and Error.
 */
package ru.dalvoza.pickup_point.domain

import com.arkivanov.mvikotlin.core.store.Store
import points.PickupPointParams
import ru.dalvoza.domain.auth.GeoArea
import ru.dalvoza.domain.pickup_point.PickupPointType

interface PickupPointStore :
    Store<PickupPointStore.Intent, PickupPointStore.State, PickupPointStore.Label> {

    /**
     * A null onlyPointsOfType means no type filter is applied.
     */
    data class State(
        val onlyPointsOfType: PickupPointType?,
        val dataState: DataState
    )

    sealed interface DataState {
        object Idle : DataState

        data class Ready(
            val pickupPoints: List<PickupPointParams>
        ) : DataState

        /**
         * Holds the data state that was current when the failure arrived, so Retry can put it
         * back.
         */
        data class Error(val previousState: DataState, val error: Throwable) : DataState
    }

    sealed interface Intent {
        object Retry : Intent

        class SelectPointsType(val pointsType: PickupPointType) : Intent
    }

    interface Label {

        object Dismissed : Label

        class RegionSelected(
            val region: GeoArea
        ) : Label
    }
}
