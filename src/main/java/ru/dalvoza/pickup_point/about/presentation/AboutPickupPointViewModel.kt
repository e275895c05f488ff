/*
 * Declares the contract of the pickup-point about screen: a stream of Output events for the host
 * to act on, and the screen states for rendering.
 */
package ru.dalvoza.pickup_point.about.presentation

import com.arkivanov.decompose.value.Value
import address.DeliveryDetails
import geo.GeoPoint
import io.reactivex.Observable
import pickuppoint.PickupPoint
import ru.dalvoza.design.place.about.AboutPlaceState

interface AboutPickupPointViewModel {

    /**
     * Exit carries the chosen point and its delivery details, or two nulls when the screen closes
     * without a choice.
     */
    sealed interface Output {
        data class Exit(
            val pickedPoint: PickupPoint?,
            val deliveryDetails: DeliveryDetails?,
        ) : Output

        class LocationAddress(
            val location: GeoPoint,
            val address: String,
        ) : Output
    }

    val labels: Observable<Output>


    val screenStates: Value<AboutPlaceState>
}
