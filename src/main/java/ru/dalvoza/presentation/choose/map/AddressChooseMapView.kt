/*
 * These are the calls AddressChooseMapPresenter makes through its view state.
 * AddressChooseMapFragment draws each one, except setZoomButtonsState, which it ignores.
 */
package ru.dalvoza.presentation.choose.map

import moxy.MvpView
import ru.dalvoza.presentation.choose.map.data.CameraState
import ru.dalvoza.presentation.choose.map.data.ZoomButtonsState
import text.Badge

interface AddressChooseMapView : MvpView {
    fun setZoomButtonsState(zoomButtonsState: ZoomButtonsState)
    fun setChangeAddressButtonVisible(changeAddressButtonVisible: Boolean)
    fun setCameraState(cameraState: CameraState)
    fun setUiVisible(uiVisible: Boolean)
    fun setStatus(status: Badge)
    fun setButtonText(buttonText: Badge)
    fun setLoaderVisible(loaderVisible: Boolean)
}
