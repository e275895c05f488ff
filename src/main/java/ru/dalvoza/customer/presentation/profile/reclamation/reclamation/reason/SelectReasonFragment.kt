/*
 * Fragment that lists reclamation reasons for one order item and hands the chosen reason on to
 * showRequisites. On attach it reuses or builds the reclamation Dagger component and creates a
 * presenter for the order item id taken from its arguments. On view creation it wires the list,
 * the next button and the state switcher, then starts the presenter. The presenter drives it back
 * through the SelectReasonView methods: loading and errors go to the state switcher, loaded
 * reasons go to the adapter, and a picked reason goes to showRequisites.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ApplicationComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.assetpacks.DummyArgument
import app.di4.AppComponent
import decoration.DrawableDividerDecoration
import reclamation.ComponentHolder
import reclamation.DaggerReclamationComponent
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentSelectReasonBinding
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.SelectReasonResultRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.attachDummy
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.model.customer.reclamation.ReclamationFormView
import ru.dalvoza.presentation.model.customer.reclamation.ReclamationTypeView

class SelectReasonFragment : ActionBarFragment<SelectReasonListener>(R.layout.fragment_select_reason),
    SelectReasonView {

    private val views by viewBinding(FragmentSelectReasonBinding::bind)

    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var adapter: DelegationAdapter

    override fun showReasons(reasons: ArrayList<ReasonAdapter.ReasonItem>) {
        adapter.setItems(ArrayList<Any>(reasons))
    }

    override fun showRequisites(reclamationForm: ReclamationFormView, reclamationType: ReclamationTypeView) {
        SelectReasonResultRouter.openSelectReason(
            SelectReasonResultRouter.ReasonArgs(reclamationForm, reclamationType),
            this
        )
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showLoading() = viewStateSwitcher.showLoading()
    override fun hideLoading() = viewStateSwitcher.hideLoading()

    override fun onBecomeVisible() {
        // If the view is gone, toolbar is null and is still passed to setSupportActionBar; nothing
        // happens when the host is not an AppCompatActivity.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)
            ?.apply {
                setSupportActionBar(toolbar)
                supportActionBar?.run {
                    setTitle(R.string.reclamation_applicant_type_title)
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                    setHomeAsUpIndicator(
                        getTintedDrawable(
                            R.drawable.ic_close,
                            ColorSource.AttrColor(R.attr.toolbarContentTint)
                        )
                    )
                }
            }
    }

    override fun onAttach(context: Context) {
        // The component is cached in ComponentHolder.instance, so later attaches reuse the first
        // one built instead of building a new graph.
        val component = ComponentHolder.instance ?: DaggerReclamationComponent.builder()
            .applicationComponent(ApplicationComponent.INSTANCE)
            .appComponent(AppComponent.INSTANCE)
            .build()
            .also { ComponentHolder.instance = it }

        attachDummy(DummyArgument())

        // A missing "order_item_id" argument fails with a RuntimeException before any presenter is
        // created.
        val orderItemId = requireArguments().getString("order_item_id")
            ?: throw RuntimeException("Order item id required!")
        presenter = component.selectReasonPresenterFactory().create(orderItemId)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStateSwitcher = ViewStateSwitcherFactory.create(views.rvReasons)

        // Click throttle: the timestamp is local to this onViewCreated call and captured by the
        // listener. After a click handled at 5000 ms, a click at 5600 ms (diff 600) is ignored and
        // one at 6100 ms (diff 1100) goes through; the time is stored after onNextClicked returns.
        var lastExecutedAtMillis = 0L
        requireView().findViewById<View>(R.id.next)
            .setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastExecutedAtMillis < 1000L) return@setOnClickListener
                presenter.onNextClicked()
                lastExecutedAtMillis = SystemClock.elapsedRealtime()
            }

        val context = requireContext()

        adapter = DelegationAdapter().apply {
            // The callback looks up the clicked item by position in the fragment's adapter field,
            // which is assigned by the time a click can happen, and casts it to ReasonItem.
            delegatesManager().addDelegate(
                ReasonAdapter(context) { position ->
                    presenter.onReasonSelected(adapter.items[position] as ReasonAdapter.ReasonItem)
                }
            )
        }

        views.rvReasons.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The lambda is true for the last position and beyond: with three items it returns
            // true only for position 2. The divider drawable is required, so a missing resource
            // throws on the !!.
            addItemDecoration(
                DrawableDividerDecoration(context) { position -> position >= this@SelectReasonFragment.adapter.itemCount - 1 }.apply {
                    setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
                }
            )
            adapter = this@SelectReasonFragment.adapter
        }

        // Started last because its results call showLoading and showReasons, which need
        // viewStateSwitcher and adapter set above.
        presenter.start()
    }

    companion object
}
