/*
 * Shows the card-selection screen and keeps it in sync with the view model. createViewBinding
 * checks the layout and wraps its views in a UserDataBinding. onViewReady sets up the list
 * adapter, whose click callback sends CardSelected actions. onViewBindingCreated collects client
 * data and card lists while the view is at least STARTED. onStart and onStop send Start and Stop
 * actions. cardsAdapter is lateinit, so it must be assigned before the cards flow emits.
 */
package spay.sdk.core

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment.AppComponentImpl
import app.payment.CardSelectionAdapter
import app.payment.ItemDiffCallback
import app.payment.Marker
import app.payment.UserDataBinding
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.SdkProvider
import spay.sdk.view.SpayUserDataCompositeView

class CardSelectionFragment : BaseViewModelFragment<CardSelectionViewModel, ViewBinding>(), Marker {

    lateinit var cardsAdapter: CardSelectionAdapter

    override fun createViewBinding(): ViewBinding {
        // The layout is inflated with no parent; the cast below throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.spay_layout_card_selection, null, false)
        val root = view as ConstraintLayout
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.spay_slcs_rv_cards_list
        // Each lookup runs only if the one before it succeeded. The choose-card text view is
        // checked but not kept in the binding.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.spay_slcs_sudcv_user_data
            val userDataView = ViewBindings.findChildViewById<SpayUserDataCompositeView>(view, id)
            if (userDataView != null) {
                id = R.id.spay_slcs_tv_choose_card
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    return UserDataBinding(root, recyclerView, userDataView)
                }
            }
        }
        // id now holds the first lookup that failed. For example, if the list is found but the
        // user data view is missing, the message names spay_slcs_sudcv_user_data.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initDependencies() {
        val component = SdkProvider.Holder.component
        // When no component is available, viewModelFactory is not assigned here. The cast throws
        // if the component is a different implementation.
        if (component != null) {
            component as AppComponentImpl
            viewModelFactory = component.viewModelFactoryProvider.get()
            component.sdkModule.appConfig()
        }
    }

    override fun getViewModelClass() = CardSelectionViewModel::class.java

    override fun onViewBindingCreated() {
        // Null client data is dropped, so setClientData only ever receives values.
        val clientDataFlow = viewModel.clientData.filterNotNull()
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again from the flow's
            // current emissions when it returns.
            viewLifecycleOwner.repeatOnLifecycle(state) {
                clientDataFlow.collect {
                    (binding as UserDataBinding).userDataView.setClientData(it)
                }
            }
        }

        // Empty card lists are skipped, so the adapter keeps showing the previous list.
        val cardsFlow = viewModel.cardSelectionState.filterNot {
            it.items.isEmpty()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                cardsFlow.collect { cardsState ->
                    val recyclerView = (binding as UserDataBinding).recyclerView
                    // A fresh list copy is submitted. The scroll runs in the commit callback,
                    // after the diff is applied, so cardSelectedPosition indexes the new list.
                    cardsAdapter.submitList(cardsState.items.toMutableList()) {
                        recyclerView.scrollToPosition(cardsState.cardSelectedPosition)
                    }
                }
            }
        }
    }

    override fun onViewReady() {
        // The click lambda receives the tapped position and forwards it to the view model
        // unchanged.
        cardsAdapter = CardSelectionAdapter(
            ItemDiffCallback()
        ) { selectedCardPosition ->
            viewModel.dispatch(CardSelectionAction.CardSelected(selectedCardPosition))
        }
        (binding as UserDataBinding).recyclerView.apply {
            adapter = cardsAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.dispatch(CardSelectionAction.Start)
    }

    override fun onStop() {
        super.onStop()
        viewModel.dispatch(CardSelectionAction.Stop)
    }
}
