/*
 * Shows the map presenter's state in plain views and passes the two button taps back to it. Each
 * setter looks its view up again through requireView, which throws when called while the fragment
 * has no view. Zoom buttons have no views in this layout.
 */
package ru.dalvoza.presentation.choose.map

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.address.choose.AddressChooseComponentFactory
import moxy.ktx.moxyPresenter
import ru.dalvoza.address_chooser.R
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.choose.map.data.CameraState
import ru.dalvoza.presentation.choose.map.data.ZoomButtonsState
import text.Badge

/**
 * The address chooser's map screen, a child of AddressChooseFragment that shares its component.
 * The map is a plain stand-in: the camera's position shown as text, the address under it, and the
 * button that confirms it (or asks for a more precise one).
 */
class AddressChooseMapFragment : BaseFragment(R.layout.fragment_address_choose_map), AddressChooseMapView {

    /**
     * Created on first use by moxyPresenter; throws if parentScopeName is null or no component is
     * stored under that name.
     */
    private val presenter: AddressChooseMapPresenter by moxyPresenter {
        AddressChooseComponentFactory.componentStore.components
            .getValue(parentScopeName!!)
            .getAddressChooseMapPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_map_button).setOnClickListener { presenter.onButtonClicked() }
        view.findViewById<View>(R.id.tv_map_change_address).setOnClickListener { presenter.onChangeAddressClicked() }
    }

    /**
     * The zoom button state is dropped because no view shows it.
     */
    override fun setZoomButtonsState(zoomButtonsState: ZoomButtonsState) = Unit

    override fun setChangeAddressButtonVisible(changeAddressButtonVisible: Boolean) {
        requireView().findViewById<View>(R.id.tv_map_change_address).isVisible = changeAddressButtonVisible
    }

    /**
     * Uses the device's default locale, so the decimal separator may be a comma: latitude 55.7558
     * and longitude 37.6173 give "55.75580, 37.61730" or "55,75580, 37,61730".
     */
    override fun setCameraState(cameraState: CameraState) {
        requireView().findViewById<TextView>(R.id.tv_map_camera).text =
            "%.5f, %.5f".format(cameraState.location.latitude, cameraState.location.longitude)
    }

    /**
     * Only the main button is hidden, so the status text set on error stays readable.
     */
    override fun setUiVisible(uiVisible: Boolean) {
        requireView().findViewById<View>(R.id.tv_map_button).isVisible = uiVisible
    }

    override fun setStatus(status: Badge) {
        requireView().findViewById<TextView>(R.id.tv_map_status).text = status.resolve(this)
    }

    override fun setButtonText(buttonText: Badge) {
        requireView().findViewById<TextView>(R.id.tv_map_button).text = buttonText.resolve(this)
    }

    override fun setLoaderVisible(loaderVisible: Boolean) {
        requireView().findViewById<View>(R.id.pb_map_loader).isVisible = loaderVisible
    }
}
