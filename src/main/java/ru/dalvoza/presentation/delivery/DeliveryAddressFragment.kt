/*
 * Shows a delivery address screen where the user picks an address and fills in the flat, entrance,
 * floor and comment. The presenter lives in a component in DeliveryAddressComponentStore, keyed by
 * fragmentScopeName: onScopeInitialized creates it, presenter reads it and onScreenFinishing
 * removes it. Picking an address opens AddressChooseFragment with this fragment as its target, and
 * the chosen address comes back through onActivityResult to presenter.selectAddress. Edits in the
 * text fields go to presenter properties through one Rx subscription. A confirmed result is sent
 * through selectReturnResult and also to the target fragment before the screen closes.
 */
package ru.dalvoza.presentation.delivery

import viewmapping.Address as AddressDetails
import address.ChosenAddress
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding3.widget.textChanges
import app.delivery2.DeliveryAddressFactory as DeliveryAddressComponentStore
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import moxy.ktx.moxyPresenter
import navigation.RouterCommand
import app.navigation.ForwardCommand
import app.navigation.toRoute
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.choose.AddressChooseFragment
import ru.dalvoza.DeliveryRequest as RequestAddress
import ru.dalvoza.DeliveryAddressResult as SelectReturnResult
import ru.dalvoza.address_chooser.R
import ru.dalvoza.address_chooser.databinding.FragmentDeliveryAddressBinding
import ru.dalvoza.DeliveryAddressNavigator.DeliveryAddressConfig
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.order.Address
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.LineLengthInputFilter
import ru.dalvoza.presentation.base.extension.tintedDrawable
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import text.Badge as TextValue

class DeliveryAddressFragment : BaseFragment(R.layout.fragment_delivery_address), DeliveryAddressView {

    private val binding by viewBinding(FragmentDeliveryAddressBinding::bind)

    /**
     * getValue throws if there is no component for this scope yet, so onScopeInitialized must run
     * before the presenter is first used.
     */
    val presenter by moxyPresenter {
        DeliveryAddressComponentStore.components.getValue(fragmentScopeName).getPresenter()
    }

    /**
     * Read from the arguments on every access. A null ui passed to newInstance makes every access
     * throw.
     */
    private val ui: DeliveryAddressConfig
        get() = requireArguments().getParcelable("ui") ?: throw RuntimeException("Ui required!")

    lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Runs deferred UI updates on the main thread. Its pending callbacks are dropped in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the merged text-change subscription from listenTextChanges. It starts empty, so the
     * first dispose does nothing.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * Dropping the component means the next scope with this name builds a fresh presenter state.
     */
    override fun onScreenFinishing() {
        DeliveryAddressComponentStore.components.remove(fragmentScopeName)
    }

    override fun onScopeInitialized() {
        // Both arguments are required. A missing one throws a NullPointerException through the
        // non-null assertion.
        val request: RequestAddress = arguments?.getParcelable<RequestAddress>("request")!!
        val addressArg: DeliveryAddressAction = arguments?.getParcelable<DeliveryAddressAction>("address")!!

        val store = DeliveryAddressComponentStore
        val key = fragmentScopeName
        val params = DeliveryAddressComponentStore.Args(request,
                                                          addressArg,
                                                          ui.cancellable)
        // The component survives recreation, so it is only created once per scope
        if (store.components[key] == null) {
            store.components[key] = store.createPresenterState(params, key)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any dialog still in the parent fragment manager under TAG_ALERT_DIALOG is dismissed once
        // the activity is created.
        val fragment = parentFragmentManager.findFragmentByTag(TAG_ALERT_DIALOG)

        val alert = fragment as? DialogFragment
        alert?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_CHOOSE_ADDRESS -> {
                // A cancelled chooser, or a result with no "address" extra, leaves the presenter
                // unchanged.
                if (resultCode != Activity.RESULT_OK) return

                val address =
                    data?.getParcelableExtra<ChosenAddress>("address")
                        ?: return

                presenter.selectAddress(
                    Address(address.address)
                )
            }
            REQUEST_CODE_ALERT_BOTTOM_SHEET -> {
                if (resultCode != Activity.RESULT_OK) return

                // Only the OK control of the bottom sheet closes the screen. The target then gets
                // RESULT_CANCELED with no data.
                val control = AlertBottomSheetFragment.Companion.getControlResult(data)
                if (control != AlertBottomSheetFragment.ControlResult.OK) return

                // The target is read before the router closes this screen, so it is not affected
                // by what closing does to this fragment.
                val targetFragment = targetFragment

                findRouter().execute(RouterCommand.CLOSE)
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.gDetailFields.isVisible = visible
    }

    override fun showAddress(address: ChosenAddress?) {
        binding.tvSelectAddress.text =
            address?.address ?: getString(R.string.fragment_delivery_address_select_address)
    }

    override fun showDeliveryConfirmation(result: RequestAddress.DeliveryRequestArg, address: AddressDetails) {
        // The result goes out on two channels: the fragment-result wrapper and, below, the target
        // fragment's onActivityResult with RESULT_OK.
        selectReturnResult.sendResult(this, SelectReturnResult(result, address))

        val data = Intent()
            .putExtra(
               "extra.address_details", address
            )
            .putExtra(
                "extra.return_result", result
            )

        val fragment = targetFragment

        findRouter().execute(RouterCommand.CLOSE)

        fragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
    }

    override fun showAddressFields(
        flat: CharSequence,
        entrance: CharSequence,
        floor: CharSequence,
        comment: CharSequence
    ) {
        // The old subscription is cut before the programmatic setText calls, so filling the fields
        // does not write back into the presenter. listenTextChanges then resubscribes, and
        // skipInitialValue ignores the text just set.
        disposable.dispose()

        binding.etFlat.setText(flat)
        binding.etEntrance.setText(entrance)
        binding.etFloor.setText(floor)
        binding.etComment.setText(comment)

        listenTextChanges()
    }

    override fun showAddressRejected() {
        viewStateSwitcher.showContent()
    }

    override fun showAddressSaved() {
        viewStateSwitcher.showLoading()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.tvSave.isEnabled = enabled
    }

    override fun showMessage(error: TextValue?) {
        with(binding.tvError) {
            isVisible = error != null
            text = error?.resolve(this@DeliveryAddressFragment)
        }
    }

    override fun showAddressChooser(strategy: AddressChooseStrategy) {
        // The chooser answers through onActivityResult with REQUEST_CODE_CHOOSE_ADDRESS.
        val chooser = AddressChooseFragment()
        chooser.arguments = Bundle().apply { putParcelable("address", strategy) }
        chooser.setTargetFragment(this, REQUEST_CODE_CHOOSE_ADDRESS)
        findRouter().execute(ForwardCommand(chooser.toRoute(), false))
        // Deferred until after the forward navigation has been queued. With BY_COORDINATES the
        // detail fields are hidden and save is disabled. Any other strategy shows them and enables
        // save. Either way the error message is cleared.
        handler.post {
            setProgressVisible(visible = strategy != AddressChooseStrategy.BY_COORDINATES)
            setSubmitEnabled(enabled = strategy != AddressChooseStrategy.BY_COORDINATES)
            showMessage(error = null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set here before any presenter call to showAddressRejected, showAddressSaved or
        // showError, since the property is lateinit.
        viewStateSwitcher = ViewStateSwitcherFactory.create(binding.vgContent)

        // The description shows only when the config supplies a message resource.
        binding.tvDescription.isVisible = ui.messageRes != null
        ui.messageRes?.let { binding.tvDescription.setText(it) }

        // Repeated taps within the double tap timeout are ignored
        var lastSelectAddressClick = 0L
        binding.tvSelectAddress.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With a 300 ms timeout, taps at 1000 ms and 1200 ms call openAddressChooser once. A
            // tap at 1400 ms is accepted again, because 400 ms have passed since the last accepted
            // tap.
            if (now - lastSelectAddressClick >= ViewConfiguration.getDoubleTapTimeout()) {
                lastSelectAddressClick = now
                presenter.openAddressChooser()
            }
        }

        var lastSaveClick = 0L
        binding.tvSave.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastSaveClick >= ViewConfiguration.getDoubleTapTimeout()) {
                lastSaveClick = now
                presenter.onSaveClicked()
            }
        }

        // Appends to the existing filters instead of replacing them, so limits set in the layout
        // still apply.
        binding.etComment.filters = binding.etComment.filters + arrayOf<InputFilter>(LineLengthInputFilter())

        var lastNotEnoughItemsClick = 0L
        // Looked up by id instead of through the binding. The non-null assertion makes a missing
        // view fail here.
        requireView().findViewById<View>(R.id.tvNotEnoughItems)!!.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastNotEnoughItemsClick >= ViewConfiguration.getDoubleTapTimeout()) {
                lastNotEnoughItemsClick = now
                presenter.onNotEnoughItemsClicked()
            }
        }

        // First subscription for this view. Later ones replace it in showAddressFields.
        listenTextChanges()

        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(ui.titleRes)
        toolbar.navigationIcon = tintedDrawable(R.drawable.ic_arrow_back,
                                                ColorSource.AttrColor(R.attr.colorAccent))
        toolbar.setNavigationOnClickListener {
            findRouter().execute(RouterCommand.CLOSE)
        }
    }

    override fun onDestroyView() {
        // Drops the pending chooser update so it cannot reach the binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        // Stops pushing text into the presenter once the view is destroyed.
        disposable.dispose()

        super.onDestroyView()
    }

    /**
     * Each field's stream skips the text present when subscribing and copies every later value
     * into its presenter property. All the work is in doOnNext; the merged subscribe only keeps
     * the four streams running until disposable is disposed.
     */
    private fun listenTextChanges() {
        val flatChanges = binding.etFlat.textChanges()
                                 .skipInitialValue()
                                 .doOnNext { presenter.street = it }
        val entranceChanges = binding.etEntrance.textChanges()
                                     .skipInitialValue()
                                     .doOnNext { presenter.building = it }
        val floorChanges = binding.etFloor.textChanges()
                                  .skipInitialValue()
                                  .doOnNext { presenter.apartment = it }
        val commentChanges = binding.etComment.textChanges()
                                    .skipInitialValue()
                                    .doOnNext { presenter.comment = it }

        disposable = Observable.mergeArray(flatChanges, entranceChanges, floorChanges, commentChanges)
                               .subscribe { }
    }

    companion object Factory {

        /**
         * Tag looked up in onActivityCreated to dismiss a leftover dialog.
         */
        private const val TAG_ALERT_DIALOG: String = "not_enough_item"

        /**
         * Request codes that onActivityResult uses to tell the chooser's result from the bottom
         * sheet's.
         */
        private const val REQUEST_CODE_CHOOSE_ADDRESS: Int = 100
        private const val REQUEST_CODE_ALERT_BOTTOM_SHEET: Int = 700

        fun newInstance(strategy: DeliveryAddressAction.Choice,
                        request: RequestAddress,
                        ui: DeliveryAddressConfig?): DeliveryAddressFragment {
            val fragment = DeliveryAddressFragment()
            // A freshly built fragment has no arguments, so a new Bundle is used. The keys must
            // match those read in onScopeInitialized and by ui.
            val arguments = fragment.arguments ?: Bundle()
            arguments.putParcelable("request", request)
            arguments.putParcelable("address", strategy)
            arguments.putParcelable("ui", ui)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Shared result channel. showDeliveryConfirmation sends a SelectReturnResult under the
         * "select_return_result" key.
         */
        val selectReturnResult: FragmentResultWrapper<SelectReturnResult> =
            FragmentResultWrapper("select_return_result")
    }
}
