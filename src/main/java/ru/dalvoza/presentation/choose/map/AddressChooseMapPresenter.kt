package ru.dalvoza.presentation.choose.map

import app.address.AddressChooseEvent
import geo.GeoPoint
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.domain.permissions.NeverAskStrategy
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.base.moxy.BasePresenter
import ru.dalvoza.presentation.choose.AddressChooseScreen
import ru.dalvoza.presentation.choose.map.data.CameraState
import ru.dalvoza.presentation.choose.map.data.MapAddressState
import ru.dalvoza.presentation.choose.map.data.MapButtonState
import ru.dalvoza.presentation.choose.map.data.MapState
import ru.dalvoza.presentation.choose.map.data.UserAction
import ru.dalvoza.presentation.choose.map.data.ZoomButtonsState
import ru.dalvoza.address_chooser.R
import settings.LocationSettingsChecker
import text.Badge

/**
 * The map screen of the address chooser: shows the store's camera and the address under it, and
 * turns the user's taps into store actions. A confirmed address leaves the chooser with it; an
 * address that is not precise enough sends the user to the search.
 */
class AddressChooseMapPresenter(
    private val store: AddressChooseMapStore,
    private val locationSettingsChecker: LocationSettingsChecker,
    private val resolveLocationIssues: ResolveLocationIssuesOnUi,
) : BasePresenter<AddressChooseMapView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Location errors are resolved on this screen while it lives.
        disposables += resolveLocationIssues.resolve(NeverAskStrategy.Silent).subscribe()
        disposables += store.state.subscribe(::show)
    }

    private fun show(state: MapState) {
        val camera = state.camera
        viewState.setCameraState(CameraState(camera.location, camera.zoom, camera.angle))
        viewState.setZoomButtonsState(
            ZoomButtonsState(camera.zoomButtonStates.zoomInEnabled, camera.zoomButtonStates.zoomOutEnabled)
        )
        when (val address = state.address) {
            MapAddressState.Loading -> {
                viewState.setLoaderVisible(true)
                viewState.setUiVisible(false)
            }
            MapAddressState.Confirmed -> store.addressChooseEventsMediator.postEvent(
                AddressChooseEvent.Exit(store.addressHolder.currentAddress)
            )
            is MapAddressState.Error -> {
                viewState.setLoaderVisible(false)
                viewState.setUiVisible(false)
                viewState.setStatus(Badge.Plain(address.error.message.orEmpty()))
            }
            is MapAddressState.Address -> {
                viewState.setLoaderVisible(false)
                viewState.setUiVisible(true)
                viewState.setStatus(Badge.Plain(address.title))
                viewState.setChangeAddressButtonVisible(true)
                viewState.setButtonText(
                    Badge.Distance(
                        if (address.buttonState == MapButtonState.IM_HERE) R.string.address_choose_map_im_here
                        else R.string.address_choose_map_specify_address
                    )
                )
            }
        }
    }

    /** The button under the map: confirms a precise address, or opens the search for a better one. */
    fun onButtonClicked() {
        val address = store.currentState.address as? MapAddressState.Address ?: return
        if (address.buttonState == MapButtonState.IM_HERE) {
            store.userActions.onNext(UserAction.ImHere)
        } else {
            store.addressChooseEventsMediator.postEvent(AddressChooseEvent.ShowScreen(AddressChooseScreen.SEARCH))
        }
    }

    fun onChangeAddressClicked() {
        store.addressChooseEventsMediator.postEvent(AddressChooseEvent.ShowScreen(AddressChooseScreen.SEARCH))
    }

    fun onZoomInClicked() = store.userActions.onNext(UserAction.ZoomIn)

    fun onZoomOutClicked() = store.userActions.onNext(UserAction.ZoomOut)

    fun onMapMoved(location: GeoPoint, zoom: Float) = store.userActions.onNext(UserAction.MapMoved(location, zoom))

    /** Moves the map to the user's position; does nothing while the location service is off. */
    fun onMyLocationClicked() {
        if (locationSettingsChecker.isLocationEnabled()) {
            store.userActions.onNext(UserAction.GetMyLocation)
        }
    }
}
