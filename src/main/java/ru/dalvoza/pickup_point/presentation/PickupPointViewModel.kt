package ru.dalvoza.pickup_point.presentation

import address.DeliveryDetails
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import geo.GeoPoint
import io.reactivex.Observable
import pickuppoint.PickupPoint
import ru.dalvoza.domain.pickup_point.ShortPickupPoint

/**
 * The pickup point map: its state, and the one-off events the screen acts on.
 */
interface PickupPointViewModel {

    val state: Value<PickupPointState>

    val events: Observable<Event>

    /** A point was picked on its about sheet: the map closes with it. */
    fun onPickupPointPicked(pickupPoint: PickupPoint, deliveryDetails: DeliveryDetails?)

    /** The map closes without a point. */
    fun onBackPressed()

    sealed interface Event {
        /** Moves the map's camera to [point] at [zoom]. */
        class ShowMap(val point: GeoPoint, val zoom: Float) : Event

        /** Opens the about sheet of a tapped point. */
        class ShowAbout(val pickupPoint: ShortPickupPoint) : Event

        /** Closes the map; [pickupPoint] is the picked point, if any. */
        class Finish(val pickupPoint: PickupPoint?, val deliveryDetails: DeliveryDetails?) : Event
    }

    /** Makes the map's view model, kept in [instanceKeeper]. */
    interface PickupPointPresenter {
        fun create(instanceKeeper: InstanceKeeper): PickupPointViewModel
    }
}
