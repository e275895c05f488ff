/*
 * Turns user actions on an address-picking map, plus addresses picked on the search screen, into a
 * stream of MapState values for the view. Each action is sent through switchMap to its handler, so
 * a new action drops whatever lookup the previous one still had running. The handlers read
 * currentState, which every emitted state overwrites, so camera values carry over from one action
 * to the next. Zoom, my-location and map-moved results are also written back to AddressHolder, and
 * every state reaches subscribers on the main-thread scheduler.
 */
package ru.dalvoza.presentation.choose.map

import geo.GeoPoint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentAddress
import ru.dalvoza.presentation.choose.AddressChooseScreen
import ru.dalvoza.presentation.choose.map.data.MapAddressState
import ru.dalvoza.presentation.choose.map.data.MapButtonState
import ru.dalvoza.presentation.choose.map.data.MapCameraState
import ru.dalvoza.presentation.choose.map.data.MapOptions
import ru.dalvoza.presentation.choose.map.data.MapState
import ru.dalvoza.presentation.choose.map.data.UserAction
import ru.dalvoza.presentation.choose.map.data.ZoomButtonStates

class AddressChooseMapStore(val addressChooseEventsMediator: AddressChooseEventsMediator,
                            val reverseGeocode: ReverseGeocode,
                            val getCurrentAddress: GetCurrentAddress,
                            val addressHolder: AddressHolder,
                            val mapOptionsProvider: MapOptionsProvider,
                            val schedulers: RxSchedulers) {

    companion object {
        val DEFAULT_LOCATION = GeoPoint(55.751244, 37.618423)
        private const val DEFAULT_ZOOM = 12f
        private const val DEFAULT_ANGLE = 0f
        private const val MY_LOCATION_ZOOM_VALUE = 17f
    }

    /**
     * Starts with Init, so a new subscriber first runs the initial load; later subscribers get
     * only the latest action replayed, which runs that action's handler again.
     */
    val userActions = BehaviorSubject.createDefault<UserAction>(UserAction.Init)
    /**
     * Until the first emission this supplies the camera that the Loading and Error states reuse,
     * with both zoom buttons enabled.
     */
    var currentState = MapState(MapCameraState(DEFAULT_LOCATION,
            DEFAULT_ZOOM,
            DEFAULT_ANGLE,
            ZoomButtonStates(true, true)),
            MapAddressState.Loading)

    val state by lazy {
        @Suppress("UNCHECKED_CAST")
        val currentUserAddress = getCurrentAddress.execute(Empty) as Single<FullAddressInfo>
        // Only SEARCH updates pass, because the map's own updates are sent tagged MAP in
        // withAddressNotifications and would otherwise come back in as actions.
        val searchAddressUpdates = addressHolder.addressUpdatesLazy.value
                .filter { (_, updateSource) -> updateSource == AddressChooseScreen.SEARCH }
                .map { (address) -> address }
                .map { UserAction.AddressFromSearch(it) }

        userActions.mergeWith(searchAddressUpdates)
                .switchMap { userAction ->
                    when (userAction) {
                        // Results from Init and AddressFromSearch are not written back to
                        // AddressHolder, and ImHere only marks the current camera as confirmed
                        // without any lookup.
                        UserAction.Init -> withMapOptions { handleInit(it) }
                        is UserAction.ZoomIn,
                        is UserAction.ZoomOut -> withMapOptions { handleZoomAction(userAction, it) }
                                .withAddressNotifications()
                        is UserAction.ImHere -> Observable.just(MapState(currentState.camera, MapAddressState.Confirmed))
                        is UserAction.GetMyLocation -> withMapOptions { handleGetMyLocationAction(currentUserAddress, it) }
                                .withAddressNotifications()
                        is UserAction.MapMoved -> withMapOptions { handleMapMovedAction(userAction, it) }
                                .withAddressNotifications()
                        is UserAction.AddressFromSearch -> withMapOptions { handleAddressFromSearchAction(userAction, it) }
                    }
                }
                .doOnNext { currentState = it }
                .observeOn(schedulers.mainThreadScheduler())
    }

    /**
     * withErrorHandling runs inside block, so it does not cover a failure of the options Single
     * itself.
     */
    fun withMapOptions(block: (MapOptions) -> Observable<MapState>): Observable<MapState> =
            mapOptionsProvider.mapOptionsLazy.value
                    .flatMapObservable { block(it) }

    private fun handleInit(options: MapOptions): Observable<MapState> = addressHolder.currentAddressLazy.value
            .toObservable()
            .map { (address, positionKind, zoom) ->
                // The first kind of initial position keeps the map flat, the other one tilts it
                val angle = if (positionKind.ordinal == 0) 0f else 0.8f
                // The zoom comes from the holder's stored entry rather than the default zoom.
                createMapState(address, address.location, zoom, options, angle)
            }
            .startWith(MapState(currentState.camera, MapAddressState.Loading))
            .withErrorHandling()

    private fun handleZoomAction(userAction: UserAction, options: MapOptions): Observable<MapState> =
            Observable.fromCallable {
                val camera = currentState.camera
                // The zoom is not clamped here, so 12 becomes 13 on ZoomIn; zoomButtonStates then
                // turns off the button once a limit is reached.
                val zoom = if (userAction is UserAction.ZoomIn) camera.zoom + 1f else camera.zoom - 1f
                MapState(camera.copy(zoom = zoom, zoomButtonStates = zoomButtonStates(zoom, options)), currentState.address)
            }

    private fun handleGetMyLocationAction(currentUserAddress: Single<FullAddressInfo>, options: MapOptions): Observable<MapState> {
        return currentUserAddress.toObservable()
                .map { createMapState(it, it.location, MY_LOCATION_ZOOM_VALUE, options, 0.8f) }
                .startWith(MapState(currentState.camera, MapAddressState.Loading))
                .withErrorHandling()
    }

    /**
     * The Loading state already moves the camera to the new position, so the view keeps it while
     * reverse geocoding runs; a newer MapMoved cancels the pending geocode.
     */
    private fun handleMapMovedAction(userAction: UserAction.MapMoved, options: MapOptions): Observable<MapState> {
        return reverseGeocode.execute(userAction.location)
                .toObservable()
                .map { createMapState(it, userAction.location, userAction.zoom, options, 0.8f) }
                .startWith(MapState(currentState.camera.copy(location = userAction.location, zoom = userAction.zoom, zoomButtonStates = zoomButtonStates(userAction.zoom, options)), MapAddressState.Loading))
                .withErrorHandling()
    }

    private fun handleAddressFromSearchAction(userAction: UserAction.AddressFromSearch,
                                              options: MapOptions) = userAction.fullAddressInfo
            .let { Observable.just(createMapState(it, it.location, MY_LOCATION_ZOOM_VALUE, options, 0f)) }

    /**
     * A failure becomes an Error state at the current camera, which ends only this handler's
     * stream and leaves the state stream running.
     */
    private fun Observable<MapState>.withErrorHandling() = this.onErrorReturn { e ->
        Logger.d(e)
        var camera = currentState.camera
        MapState(camera, MapAddressState.Error(e))
    }

    private fun Observable<MapState>.withAddressNotifications() = doOnNext {
        if (it.address is MapAddressState.Address) {
            val address = it.address.address
            // The stored address and the MAP-tagged update are set together, so holder readers and
            // update subscribers see the same value.
            addressHolder.currentAddress = address
            addressHolder.addressUpdates.onNext(AddressHolder.AddressUpdate(address, AddressChooseScreen.MAP))
        }
    }

    private fun zoomButtonStates(zoom: Float, options: MapOptions): ZoomButtonStates {
        // With limits 3 and 19, a zoom of 19 gives (false, true), which turns off zoom-in only.
        return ZoomButtonStates((zoom < options.maxZoom), (zoom > options.minZoom))
    }

    private fun createMapState(address: FullAddressInfo,
                               location: GeoPoint,
                               zoom: Float,
                               options: MapOptions,
                               angle: Float): MapState {

        // Only addresses valid for delivery get the IM_HERE button; every other address asks the
        // user to specify the address.
        val buttonState = if (address.isValidForDelivery)
            MapButtonState.IM_HERE
        else
            MapButtonState.SPECIFY_ADDRESS

        return MapState(MapCameraState(location, zoom, angle, zoomButtonStates(zoom, options)),
                MapAddressState.Address(address.address, address, buttonState))
    }
}
