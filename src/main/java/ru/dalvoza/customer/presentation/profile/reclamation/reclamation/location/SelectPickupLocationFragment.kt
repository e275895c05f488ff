/*
 * Runs the choice of a pickup address for a reclamation draft. On attach, the fragment makes sure
 * the reclamation component exists and creates its presenter. Once the view is created, the
 * presenter's start sends the user to the address chooser, which reports back under request code
 * 100. The picked address arrives through onActivityResult and is stored in the presenter. When
 * the fragment is shown again, the presenter either opens draft details with that address or goes
 * back, and each navigation step passes through runWhenStateSaved.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.buildvars.FeatureRegistryHolder
import app.di4.AppComponent
import app.di.ApplicationComponent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.BackCommand2 as GoBack
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.ProceedClickListener as PopCommand
import app.navigation.toFragmentResult
import app.navigation.toRoute as toScreen
import reclamation.ComponentHolder
import reclamation.ReclamationComponent
import ru.dalvoza.ChooseAddressRouter
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.R
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.DraftReclamationDetailsRouter
import ru.dalvoza.presentation.base.AbsBaseFragment
import viewmapping.Address

class SelectPickupLocationFragment :
    AbsBaseFragment<SelectPickupLocationPresenterContract>(R.layout.fragment_select_pickup_location),
    SelectPickupLocationView {

    /**
     * Used both to build the chooser screen and to parse its result, so both ends of the exchange
     * go through the same router type.
     */
    private val chooseAddressRouter by RouterProvider

    companion object {
        /**
         * Tags the chooser's result so that onActivityResult can tell it apart from other results.
         */
        private const val REQUEST_CODE_ADDRESS_PICK = 100
    }

    override fun goToSelectAddress() {
        runWhenStateSaved {
            val chooseAddressScreen = chooseAddressRouter.createAddressScreenWithConfig(
                DeliveryRequest.DefaultRequest,
                ru.dalvoza.DeliveryAddressNavigator.DeliveryAddressConfig(
                    titleRes = R.string.txt_pickup_point_address_selection_title,
                    confirmBtnTitleRes = R.string.txt_global_set_address,
                    isPhoneRedundant = false
                )
            )
            // The screen is wrapped as a fragment-result route bound to this fragment and code
            // 100, so the chosen address comes back through onActivityResult below. PopCommand is
            // executed right after this navigation, inside the same block.
            router.execute(
                NavigateCommand(chooseAddressScreen.toScreen().toFragmentResult(this, REQUEST_CODE_ADDRESS_PICK), false)
            ) // Ждем результата: возвращаем в это фаргмент адрес
            router.execute(PopCommand)
        }
    }

    override fun doWhenViewStateSaved(action: () -> Unit) {
        runWhenStateSaved {
            action()
        }
    }

    override fun setDeliveryAddress(deliveryAddress: Address) {
        val draftRouter =
            arguments?.getSerializable("result_router") as? DraftReclamationDetailsRouter ?: return
        DraftReclamationDetailsRouter.openDraftDetails(deliveryAddress, this)
    }

    override fun exit() {
        runWhenStateSaved {
            router.execute(GoBack)
        }
    }

    /**
     * Runs the block at once if state is already saved. Otherwise it is posted to the view's
     * queue, and if there is no view (also when it is gone by then) the block never runs.
     */
    fun runWhenStateSaved(block: () -> Unit) {
        if (isStateSaved) {
            block()
        } else {
            view?.post {
                if (view != null) block()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result stores nothing. When the fragment is shown again, the
        // presenter then finds no address and exits, unless one was stored earlier.
        if (requestCode == REQUEST_CODE_ADDRESS_PICK && resultCode == Activity.RESULT_OK) {
            // A null parse result is dropped. From a non-null pair, only the first element, the
            // Address, goes to the presenter.
            val addressResult = chooseAddressRouter.parseAddressResult(data) ?: return
            presenter.setDeliveryAddress(addressResult.first)
        }
    }

    @Suppress("DEPRECATION")
    override fun onAttach(context: Context) {
        // Builds the screen's component once, on first attach
        if (!ComponentHolder.isInitialized) {
            ComponentHolder.INSTANCE = ReclamationComponent(
                ApplicationComponent.ComponentHolder.INSTANCE,
                AppComponent.ComponentHolder.INSTANCE
            )
        }
        // initialize runs on every attach, even when the component was already built.
        ComponentHolder.INSTANCE.initialize()
        // A new presenter is made on each attach, so its stored address starts as null again. It
        // is assigned before super.onAttach runs.
        presenter = SelectPickupLocationPresenter()
        super.onAttach(context)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible is the presenter's cue to act on any stored address.
        presenter.onViewHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user is sent to the address chooser every time the view is created, including after
        // recreation.
        presenter.start()
    }

    // Resolves the address router from the feature registry on each access
    private object RouterProvider : ReadOnlyProperty<Any?, ChooseAddressRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): ChooseAddressRouter =
            FeatureRegistryHolder.registry.getFeature(ChooseAddressRouter::class.java)
    }
}
