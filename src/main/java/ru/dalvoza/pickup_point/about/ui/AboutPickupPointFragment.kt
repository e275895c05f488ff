/*
 * Shows a pickup point's details in a bottom sheet and returns the user's choice to the caller.
 * Property delegates read the point, an optional location, a map flag and cart products from the
 * fragment arguments. A lazily built view model receives them on its first use in content(), so
 * the arguments must be set before the sheet is composed. content() renders the view model's state
 * with AboutPlaceScreen and handles its labels: Exit may send a PickHere result through the shared
 * resultWrapper and then dismisses, and LocationAddress opens the point in a maps app.
 */
package ru.dalvoza.pickup_point.about.ui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import disposable.toCompositionDisposable
import geo.GeoPoint
import instancekeeper.instanceKeeper
import java.net.URLEncoder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import pickuppoint.PickupPointResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.place.about.AboutPlaceScreen
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.device.location.Location
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import ru.dalvoza.pickup_point.about.di.AboutPickupPointInjector
import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointViewModel
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

class AboutPickupPointFragment : ComposeBottomSheetDialogFragment() {

    // Reads the pickup point from the fragment arguments; it must be present
    class PickupPointArgument(
            private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, ShortPickupPoint> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): ShortPickupPoint {
            val value = fragment.arguments?.get("ARG_PICKUP_POINT")
            // A value of the wrong type fails here with a message that names the key. A missing
            // key passes this check and fails at the non-null cast below instead.
            if (value != null && value !is ShortPickupPoint) {
                throw ClassCastException("Property ARG_PICKUP_POINT has different class type")
            }
            return value as ShortPickupPoint
        }
    }

    /**
     * Reads the optional location. A missing key or missing arguments give null instead of an
     * error.
     */
    class LocationArgument(
            private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, Location?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Location? {
            val value = fragment.arguments?.get("ARG_LOCATION")
            if (value != null && value !is Location) {
                throw ClassCastException("Property ARG_LOCATION has different class type")
            }
            return value
        }
    }

    class ShowMapArgument(
            private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            // A missing key or a stored null both default to false through the elvis operator, so
            // only a non-Boolean value throws.
            val value = fragment.arguments?.get("ARG_SHOW_MAP") ?: false
            if (value !is Boolean) {
                throw ClassCastException("Property ARG_SHOW_MAP has different class type")
            }
            return value
        }
    }

    class CartProductsArgument(
            private val fragment: Fragment
    ) : ReadOnlyProperty<Any?, List<CartProduct>> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<CartProduct> {
            val value = fragment.arguments?.get("ARG_CART_PRODUCTS")
            // Only the container type is checked. The element types are erased at runtime, so a
            // list of other objects passes here and fails only when an element is used.
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property ARG_CART_PRODUCTS has different class type")
            }
            return value as List<CartProduct>
        }
    }

    private val pickupPoint: ShortPickupPoint by PickupPointArgument(this)
    private val location: Location? by LocationArgument(this)
    private val showMap: Boolean by ShowMapArgument(this)
    private val cartProducts: List<CartProduct> by CartProductsArgument(this)

    /**
     * Built once, on first access, so the argument delegates are read a single time. The Location
     * is turned into a GeoPoint, and null stays null.
     */
    private val viewModel: AboutPickupPointViewModel by lazy {
        AboutPickupPointInjector.component.factory().create(
                pickupPointParams = pickupPoint,
                location = location?.let { GeoPoint(it.latitude, it.longitude) },
                showMap = showMap,
                cartProducts = cartProducts,
                instanceKeeper = instanceKeeper()
        )
    }

    @Composable
    override fun content() {
        val state = viewModel.screenStates.subscribeAsState()

        // Keying the effect on viewModel subscribes only once across recompositions. The
        // subscription is disposed when the content leaves composition, which stops labels from
        // being handled twice.
        DisposableEffect(viewModel) {
            viewModel.labels.subscribe { output ->
                when (output) {
                    is AboutPickupPointViewModel.Output.Exit -> {
                        val selectedPickupPoint = output.pickedPoint
                        // A null pickedPoint means the sheet closes without sending a result.
                        if (selectedPickupPoint != null) {
                            resultWrapper.sendResult(
                                    fragment = this@AboutPickupPointFragment,
                                    result = PickupPointResult.PickHere(
                                            pickupPoint = selectedPickupPoint,
                                            deliveryDetails = output.deliveryDetails
                                    )
                            )
                        }
                        dismiss()
                    }
                    is AboutPickupPointViewModel.Output.LocationAddress -> {
                        val context = requireContext()
                        val gmClickType = "geo"
                        val encodedLat = output.location.latitude
                        val encodedAddress = URLEncoder.encode(output.address, "UTF-8")
                        val encodedLng = output.location.longitude

                        // For example, latitude 55.75, longitude 37.61 and the address "Main St 1"
                        // give geo:55.75,37.61?q=55.75,37.61(Main+St+1), because URLEncoder turns
                        // spaces into plus signs.
                        val uri = Uri.parse("$gmClickType:$encodedLat,$encodedLng?q=$encodedLat,$encodedLng($encodedAddress)")

                        val intent = Intent(Intent.ACTION_VIEW, uri)

                        // Open the place in a maps app, or tell the user that none is installed
                        if (intent.resolveActivity(context.packageManager) != null)
                            startActivity(intent)
                        else
                            Toast.makeText(context, R.string.ok_maps_not_installed, Toast.LENGTH_LONG).show()

                    }
                }
            }.toCompositionDisposable()
        }


        AboutPlaceScreen(
                state = state.value,
                normalMarkerIconRes = R.drawable.ic_location,
                selectedMarkerIconRes = R.drawable.pin
        )
    }

    companion object {

        /**
         * The result key lives in the companion object, so the fragment that sends the result and
         * the caller that listens for it share the same key.
         */
        val resultWrapper = FragmentResultWrapper<PickupPointResult>(
                "ABOUT_PICKUP_POINT_RESULT"
        )
    }
}
