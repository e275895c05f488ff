/*
 * Adapts the pickup-point store to the screen. A store kept in the instance keeper is built from
 * the assisted arguments. Its states are mapped into AboutPlaceState, and its labels are merged
 * with UI click events into one output stream that is delivered on the main thread. In the Ready
 * state, click callbacks push Exit or LocationAddress into the events subject. The retry callback
 * of the error state sends RetryIntent back into the store.
 */
package ru.dalvoza.pickup_point.about.presentation

import android.content.Context
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import delivery.DeliveryDateFormatter
import geo.GeoPoint
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mvi.states
import pickuppoint.PickupPointParams
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.pickup_point.about.domain.AboutPickupPointStore
import ru.dalvoza.pickup_point.about.domain.AboutPickupPointStoreFactory
import ru.dalvoza.util.DistanceFormatter
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import ru.dalvoza.presentation.map.distanceTo
import ru.dalvoza.domain.common.Image
import ru.pridano.design.compose.designsystem.BadgeColors

class AboutPickupPointViewModelImpl @AssistedInject constructor(
    private val storeFactory: AboutPickupPointStoreFactory,

    private val distanceFormatter: DistanceFormatter,

    private val context: Context,

    private val schedulers: RxSchedulers,

    @Assisted
    pickupPoint: PickupPointParams,

    @Assisted
    userLocation: GeoPoint?,

    @Assisted
    hasDelivery: Boolean,

    @Assisted
    cartProducts: List<CartProduct>,

    @Assisted
    instanceKeeper: InstanceKeeper,
) : AboutPickupPointViewModel {

    /**
     * These members keep the assisted arguments after construction. hasDelivery is read again
     * every time a Ready state is mapped.
     */
    private val pickupPoint: PickupPointParams
    private val userLocation: GeoPoint?
    private val hasDelivery: Boolean
    private val cartProducts: List<CartProduct>
    init {
        this.pickupPoint = pickupPoint
        this.userLocation = userLocation
        this.hasDelivery = hasDelivery
        this.cartProducts = cartProducts
    }

    /**
     * getStore returns the store already held by instanceKeeper and runs the factory lambda only
     * when none is held, so loaded data survives recreation of this view model.
     */
    private val store = instanceKeeper.getStore {
        storeFactory.create(
            pickupPointId = pickupPoint.pickupPointId,
            cartProducts = cartProducts,
            location = userLocation
        )
    }

    /**
     * A PublishSubject replays nothing, so a click made while nobody subscribes to labels is lost.
     */
    private val events = PublishSubject.create<AboutPickupPointViewModel.Output>()

    /**
     * flatMapIterable turns each store label into a list of outputs. DismissedLabel becomes an
     * Exit with a null point and null details. The result is merged with click events and switched
     * to the main thread for subscribers.
     */
    override val labels: Observable<AboutPickupPointViewModel.Output> = store.labels
        .flatMapIterable { label ->
            when (label) {
                AboutPickupPointStore.Label.DismissedLabel -> listOf<AboutPickupPointViewModel.Output>(
                    AboutPickupPointViewModel.Output.Exit(
                        null,
                        null,
                    ),
                )
            }
        }
        .mergeWith(events)
        .observeOn(schedulers.mainThreadScheduler())

    /**
     * The mapping runs again for every new store state, rebuilding the callbacks with the current
     * data.
     */
    override val screenStates: Value<AboutPlaceState> = store.states.map { state ->
        val userLocation = state.location

        when (val ds = state.dataState) {
            is AboutPickupPointStore.DataState.Error -> {
                AboutPlaceState.ErrorState(
                    ds.error,
                    this::onRetryClick,
                )
            }

            is AboutPickupPointStore.DataState.Loading -> {
                AboutPlaceState.Loading
            }

            is AboutPickupPointStore.DataState.Ready -> {
                // If the details or their date are null, deliveryDate stays null and no badge is
                // built below.
                val deliveryDate = ds.deliveryDetails?.date
                    ?.let { DeliveryDateFormatter.format(it) }

                // Without a user location the distance stays null. Otherwise the meters from
                // distanceTo are formatted for display.
                val distance = userLocation
                    ?.let {
                        val meters = it.distanceTo(ds.pickupPoint.location)
                        distanceFormatter.formatDistance(meters)
                    }

                val badge = deliveryDate?.let { AboutPlaceState.Badge(
                    text = context.resources.getString(
                        R.string.pick_up_point_nearest_delivery_date_label,
                        deliveryDate,
                    ),
                    colors = BadgeColors.AppTheme,
                ) }

                AboutPlaceState.Ready(
                    id = ds.pickupPoint.id,
                    title = ds.pickupPoint.title,
                    description = ds.pickupPoint.address,
                    workingTime = ds.pickupPoint.workingTime,
                    distance = distance,
                    badge = badge,
                    location = ds.pickupPoint.location,
                    metro = ds.pickupPoint.metro,
                    photos = ds.pickupPoint.photos.map { Image(it.url, it.caption, null, it.scaled) },
                    // The third flag is the caller's showMap; the pickup map's sheet always offers picking.
                    showPickThereButton = true,
                    showMap = hasDelivery,
                    onMapClick = {
                        events.onNext(
                            AboutPickupPointViewModel.Output.LocationAddress(
                                location = ds.pickupPoint.location,
                                address = ds.pickupPoint.address,
                            ),
                        )
                    },
                    onPickThereClick = {
                        events.onNext(
                            AboutPickupPointViewModel.Output.Exit(
                                pickedPoint = ds.pickupPoint,
                                deliveryDetails = ds.deliveryDetails,
                            ),
                        )
                    },
                )
            }
        }
    }

    /**
     * This is the callback of the error state. It asks the store to load again.
     */
    private fun onRetryClick() {
        store.accept(AboutPickupPointStore.Intent2.RetryIntent)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            pickupPointParams: PickupPointParams,
            location: GeoPoint?,
            showMap: Boolean,
            cartProducts: List<CartProduct>,
            instanceKeeper: InstanceKeeper,
        ): AboutPickupPointViewModelImpl
    }
}
