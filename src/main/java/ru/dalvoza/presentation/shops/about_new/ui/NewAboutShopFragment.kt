/*
 * Shows a shop's details as a Compose bottom sheet whose view model is built from the fragment
 * arguments. The companion's create packs the shop, an optional location and delivery date, and
 * three flags into the arguments. The lazy viewModel reads them back with type checks and hands
 * them, with the instance keeper, to a factory taken from the injector. content renders the screen
 * states and reacts to one-shot events: Exit may report a picked shop through shopResult and then
 * dismisses, while ShowLocation opens a geo URI in a map app. onCreateDialog expands the sheet
 * when asked to.
 */
package ru.dalvoza.presentation.shops.about_new.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import disposable.toCompositionDisposable
import geo.GeoPoint
import instancekeeper.instanceKeeper
import java.net.URLEncoder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.R
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.place.about.AboutPlaceScreen
import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.shops.about_new.di.NewAboutShopInjector
import ru.dalvoza.presentation.shops.about_new.presentation.NewAboutShopViewModel

class NewAboutShopFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Read on each access; defaults to false when the key or the whole arguments bundle is
     * missing, and any non-Boolean value throws.
     */
    private val expandFully: Boolean by object : ReadOnlyProperty<Fragment, Boolean> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
            val value = arguments?.get("ARG_EXPAND_FULLY") ?: false
            if (value !is Boolean) {
                throw ClassCastException("Property ARG_EXPAND_FULLY has different class type")
            }
            return value
        }
    }

    /**
     * Built on first access, so the arguments must already be set; only content uses it here.
     */
    private val viewModel: NewAboutShopViewModel by lazy {
        val factory = NewAboutShopInjector.component.value.state

        // Each argument must either be absent or have the expected type.
        val shopArgument = arguments?.get("ARG_SHOP")
        if (shopArgument != null && shopArgument !is Shop) {
            throw ClassCastException("Property ARG_SHOP has different class type")
        }
        // The shop is required: a null value fails this non-null cast, while location and delivery
        // date may stay null.
        val shop = shopArgument as Shop

        val locationArgument = arguments?.get("ARG_LOCATION")
        if (locationArgument != null && locationArgument !is GeoPoint) {
            throw ClassCastException("Property ARG_LOCATION has different class type")
        }
        val location = locationArgument

        val deliveryDateArgument = arguments?.get("ARG_DELIVERY_DATE")
        if (deliveryDateArgument != null && deliveryDateArgument !is ShopDeliveryDate) {
            throw ClassCastException("Property ARG_DELIVERY_DATE has different class type")
        }
        val deliveryDate = deliveryDateArgument

        // Both flags default to false when absent, so only a present non-Boolean value throws.
        val showMap = arguments?.get("ARG_SHOW_MAP") ?: false
        if (showMap !is Boolean) {
            throw ClassCastException("Property ARG_SHOW_MAP has different class type")
        }

        val showSelectShopButton = arguments?.get("ARG_SHOW_SELECT_SHOP_BUTTON") ?: false
        if (showSelectShopButton !is Boolean) {
            throw ClassCastException("Property ARG_SHOW_SELECT_SHOP_BUTTON has different class type")
        }

        factory.create(
            shop = shop,
            location = location,
            deliveryDate = deliveryDate,
            showMap = showMap,
            showSelectShopButton = showSelectShopButton,
            instanceKeeper = instanceKeeper,
        )
    }

    @Composable
    override fun content() {
        val state = viewModel.screenStates.subscribeAsState().value

        // Keyed on viewModel, so the label subscription is made once and disposed when this
        // content leaves composition.
        DisposableEffect(viewModel) {
            viewModel.labels.subscribe {
                when (it) {
                    is NewAboutShopViewModel.Event.Exit -> {
                        // A picked shop is sent only when it is non-null; the sheet is dismissed
                        // either way.
                        it.pickedShop?.let { shop ->
                            shopResult.sendResult(
                                this@NewAboutShopFragment,
                                ShopSelectionResult.PickHere(shop)
                            )
                        }
                        dismiss()
                    }
                    is NewAboutShopViewModel.Event.ShowLocation -> {
                        val context = requireContext()
                        // The coordinates appear twice, as the map centre and as the query point,
                        // with the URL-encoded address as the label in parentheses; for example,
                        // 55.7, 37.6 and "Main st" give geo:55.7,37.6?q=55.7,37.6(Main+st).
                        val uri = "geo:${it.location.latitude},${it.location.longitude}?q=${it.location.latitude},${it.location.longitude}(${
                            URLEncoder.encode(
                                it.address,
                                "UTF-8"
                            )
                        })"
                        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // When no app can handle the geo URI, a toast is shown instead, because
                        // startActivity would throw ActivityNotFoundException.
                        if (mapIntent.resolveActivity(context.packageManager) != null) {
                            startActivity(mapIntent)
                        } else {
                            Toast.makeText(
                                context,
                                R.string.map_application_not_found,
                                Toast.LENGTH_LONG,
                            ).show()
                        }

                    }
                }
            }.toCompositionDisposable()
        }

        AboutPlaceScreen(
            state = state
        )
    }

    /**
     * Assumes the base class returns a BottomSheetDialog, or the cast throws; STATE_EXPANDED opens
     * the sheet at full height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply {
                if (expandFully) {
                    behavior.state =
                        BottomSheetBehavior.STATE_EXPANDED
                }
            }

    companion object {
        fun create(
            shop: Shop,
            location: GeoPoint?,
            deliveryDate: ShopDeliveryDate?,
            showMap: Boolean,
            showSelectShopButton: Boolean,
            expandFully: Boolean,
        ): NewAboutShopFragment {
            val fragment = NewAboutShopFragment()
            // A newly constructed fragment has no arguments, so a fresh Bundle is normally used.
            val arguments = fragment.arguments ?: Bundle()
            arguments.putParcelable("ARG_SHOP", shop)
            // A null location or delivery date is stored as null and read back as absent.
            arguments.putParcelable("ARG_LOCATION", location)
            arguments.putParcelable("ARG_DELIVERY_DATE", deliveryDate)
            arguments.putBoolean("ARG_SHOW_MAP", showMap)
            arguments.putBoolean("ARG_SHOW_SELECT_SHOP_BUTTON", showSelectShopButton)
            arguments.putBoolean("ARG_EXPAND_FULLY", expandFully)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * A shared result channel keyed "ABOUT_SHOP_RESULT"; callers listen on this same wrapper
         * to receive the selection.
         */
        val shopResult = FragmentResultWrapper<ShopSelectionResult>("ABOUT_SHOP_RESULT")
    }
}
