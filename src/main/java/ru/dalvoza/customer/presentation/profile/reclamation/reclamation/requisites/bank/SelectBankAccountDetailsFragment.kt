/*
 * Screen for searching and picking a bank. The presenter runs queries typed into the search field
 * and fills the list through showLoading, hideLoading, showRequisites and showEmptyState. A tapped
 * row goes back to the presenter, which answers through openBankDetails. The chosen details are
 * returned to the target fragment as an activity result before navigating back. The presenter and
 * its dependencies are built in onAttach from a shared ReclamationComponent that is created
 * lazily.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ApplicationComponent
import app.di4.AppComponent
import app.navigation.BackCommand2
import reclamation.ComponentHolder
import reclamation.ReclamationComponent
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentSelectBankAccountDetailsBinding
import ru.dalvoza.domain.common.SearchByQuery
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.attachDummy
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.showKeyboard
import viewmapping.BankAccountDetailsView

class SelectBankAccountDetailsFragment :
    ActionBarFragment<SelectBankAccountDetailsActions>(R.layout.fragment_select_bank_account_details),
    SelectBankAccountDetailsView {

    val views by viewBinding(FragmentSelectBankAccountDetailsBinding::bind)
    private lateinit var adapter: DelegationAdapter

    override fun onAttach(context: Context) {
        // Created only when the holder is empty, so the same instance is reused on every later
        // attach while it stays set.
        if (ComponentHolder.INSTANCE == null) {
            ComponentHolder.INSTANCE = ReclamationComponent(ApplicationComponent.INSTANCE, AppComponent.INSTANCE)
        }
        val appComponent = ComponentHolder.INSTANCE!!
        attachDummy(this)
        val rxSchedulers = appComponent.applicationComponent.rxScheduler
        val bankRepository = appComponent.appComponent.commonDataSource
        // The presenter must exist before onViewCreated wires the list click and calls start.
        presenter = SelectBankAccountDetailsPresenter(rxSchedulers, SearchByQuery(bankRepository))
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Closes the keyboard that was opened for the query field in onViewCreated before the view
        // goes away.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.etQuery.addTextChangedListener(QueryTextWatcher(this))
        views.etQuery.showKeyboard()

        val fragmentContext = requireContext()
        views.rvAddresses.layoutManager = LinearLayoutManager(fragmentContext)
        adapter = DelegationAdapter()
        adapter.delegatesManager.apply {
            addDelegate(BankAccountAdapter(fragmentContext) {
                // The delegate passes the row position, and the item at that position is cast to
                // BankAccountDetailsView, so the adapter must hold only that type, as
                // showRequisites sets.
                val details = adapter.item[it] as BankAccountDetailsView
                presenter.onDetailsSelected(details)
            })
        }
        views.rvAddresses.adapter = adapter
        views.rvAddresses.itemAnimator = null
        // Called last, after the watcher and adapter exist, so the first results have somewhere to
        // go.
        presenter.start()
    }

    override fun showEmptyState(show: Boolean) {
        if (show) {
            views.tvEmpty.visibility = View.VISIBLE
        } else {
            views.tvEmpty.visibility = View.GONE
        }
    }

    override fun showRequisites(details: List<BankAccountDetailsView>) {
        adapter.setItems(details)
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        // Also hides the empty message. hideLoading does not bring it back; that is left to
        // showEmptyState.
        showEmptyState(false)
        views.rvAddresses.isVisible = false
        views.vgLoading.isVisible = true
    }

    override fun hideLoading() {
        views.rvAddresses.isVisible = true
        views.vgLoading.isVisible = false
    }

    override fun openBankDetails(requisites: BankAccountDetailsView) {
        val intent = Intent().putExtra("extra.REQUISITES", requisites)
        // Delivered directly to the target fragment's onActivityResult with RESULT_OK. If no
        // target fragment is set, nothing is delivered, but the screen still navigates back.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        router.executeCommand(BackCommand2)
    }

    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        val appCompatActivity = activity as? AppCompatActivity
        // Toolbar setup needs an AppCompatActivity; with any other host nothing is set up.
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.apply {
                setTitle(R.string.core_modals_title_select_bank)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(
                    getTintedDrawable(R.drawable.presentation_base_ic_x_light, ColorSource.AttrColor(R.attr.onPrimaryTextColor))
                )
            }
        }
    }

    companion object
}
