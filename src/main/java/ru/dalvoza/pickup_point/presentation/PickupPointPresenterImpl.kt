/*
 * Turns the pickup point store into the map's screen. Store states become loading, an error with
 * retry, or marker layers grouped by point type. Marker taps, picks and back presses go straight
 * into directEvents rather than through the store. They are merged with the mapped store labels
 * into one event stream that reaches the screen on the main thread.
 */
package ru.dalvoza.pickup_point.presentation

import address.DeliveryDetails
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.collections.immutable.toImmutableList
import marker.MapMarker
import mvi.states
import pickuppoint.PickupPoint
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import ru.dalvoza.pickup_point.domain.PickupPointStore
import ru.dalvoza.pickup_point.domain.PickupPointStoreFactory
import ru.dalvoza.presentation.map.ClusteredMarkerLayer
import ru.dalvoza.utils.mvikotlin.rxjava.labels

/**
 * The pickup point map's view model over [PickupPointStore]: one marker layer per point type, a tap on a marker
 * opens that point's about sheet; the store's region moves the camera there.
 */
internal class PickupPointPresenterImpl(
    storeProvider: PickupPointStoreFactory.StoreProvider,
    schedulers: RxSchedulers,
    instanceKeeper: InstanceKeeper,
) : PickupPointViewModel {

    /**
     * The store lives in instanceKeeper, so the factory runs only when no store is kept yet, and a
     * recreated screen gets the same store and state.
     */
    private val store = instanceKeeper.getStore { storeProvider.getStoreFactory().create() }

    private val directEvents = PublishSubject.create<PickupPointViewModel.Event>()

    /**
     * A RegionSelected label moves the camera to the region at REGION_ZOOM, and every other label
     * closes the map with no point.
     */
    override val events: Observable<PickupPointViewModel.Event> = store.labels
        .map { label ->
            when (label) {
                is PickupPointStore.Label.RegionSelected ->
                    PickupPointViewModel.Event.ShowMap(label.region.location, REGION_ZOOM)
                else -> PickupPointViewModel.Event.Finish(null, null)
            }
        }
        .mergeWith(directEvents)
        .observeOn(schedulers.mainThreadScheduler())

    override val state: Value<PickupPointState> = store.states.map { state ->
        when (val data = state.dataState) {
            // Idle, before any load result, shows as loading.
            PickupPointStore.DataState.Idle -> PickupPointState.Loading
            is PickupPointStore.DataState.Error ->
                PickupPointState.Error(data.error) { store.accept(PickupPointStore.Intent.Retry) }
            is PickupPointStore.DataState.Ready -> {
                // Each point type becomes one layer whose id is the type's name, so five points of
                // two types give two layers. A tap on any marker emits ShowAbout for that point.
                val layers = data.pickupPoints.groupBy { it.type }.map { (type, points) ->
                    ClusteredMarkerLayer(
                        type.name,
                        points.map { point ->
                            MapMarker(point.id, point.location, true) {
                                directEvents.onNext(
                                    PickupPointViewModel.Event.ShowAbout(ShortPickupPoint(point.id, point.location, point.type))
                                )
                            }
                        }.toImmutableList()
                    )
                }
                // The toggles are hidden and their callbacks do nothing, and no marker is hidden
                // or highlighted. pickPointsChecked is true only when no single type is chosen.
                PickupPointState.Ready(
                    layers = layers,
                    // Every type shows unless one type alone was chosen.
                    visibleLayerIds = layers.map { it.id }.filter { state.onlyPointsOfType == null || it == state.onlyPointsOfType.name },
                    hiddenMarkerIds = emptySet(),
                    highlightedMarkerIds = emptySet(),
                    showToggles = false,
                    pickPointsChecked = state.onlyPointsOfType == null,
                    pickPointsHistoryChecked = false,
                    onPickPointsToggle = {},
                    onPickPointsHistoryToggle = {},
                )
            }
        }
    }

    /**
     * The picked point and its delivery details ride on Finish to the screen.
     */
    override fun onPickupPointPicked(pickupPoint: PickupPoint, deliveryDetails: DeliveryDetails?) {
        directEvents.onNext(PickupPointViewModel.Event.Finish(pickupPoint, deliveryDetails))
    }

    /**
     * Closes with no point, the same event a non-region label yields.
     */
    override fun onBackPressed() {
        directEvents.onNext(PickupPointViewModel.Event.Finish(null, null))
    }

    /** Makes a [PickupPointPresenterImpl]. */
    interface PickupPointPresenter : PickupPointViewModel.PickupPointPresenter {
        override fun create(instanceKeeper: InstanceKeeper): PickupPointPresenterImpl
    }

    private companion object {
        const val REGION_ZOOM = 10f
    }
}
