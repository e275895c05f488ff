/*
 * Shows reclamations as a paged list inside a pull-to-refresh layout, and switches between
 * content, loading, error and an "empty" state through a view-state switcher. The component
 * injects this fragment on attach. onViewCreated then builds the switcher, the list adapter and
 * the refresh colors, and calls presenter.start() last. The presenter drives the screen through
 * the view methods: it submits paged lists and loading state to the adapter, toggles states and
 * spinners, and asks to open details. Opening details passes only a reclamation's id and number to
 * the details fragment in its arguments.
 */
package ru.dalvoza.customer.presentation.profile.reclamation

import model.Reclamation
import model.Reclamation2
import decoration.SpacingItemDecoration
import app.navigation.BackCommand2
import app.navigation.toRoute
import reclamation.ReclamationComponent
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentReclamationsBinding
import ru.dalvoza.customer.databinding.LayoutReclamationsEmptyBinding
import ru.dalvoza.customer.presentation.createProdBuildConfig
import ru.dalvoza.customer.presentation.profile.order.OrderListAdapter
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsFragment
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.NavigationHelper
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide

class ReclamationsFragment :
        ActionBarFragment<ReclamationsPresenterContract>(R.layout.fragment_reclamations),
        ReclamationsView {
    val views by viewBinding(FragmentReclamationsBinding::bind)
    /**
     * Binds the layout found under R.id.view_empty inside the fragment view; its root becomes the
     * "empty" state below.
     */
    val emptyViews by viewBinding(LayoutReclamationsEmptyBinding::bind, R.id.view_empty)

    /**
     * Assigned in onViewCreated; any view callback reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher

    lateinit var adapter: PagingDelegationAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are filled before any later
        // lifecycle callback.
        ReclamationComponent.get().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switcher wraps srlReclamations, and the empty root is registered under the key
        // "empty", the same string hideRefreshing passes to showState.
        viewStateSwitcher = ViewStateSwitcherFactory
                .build(views.srlReclamations)
                .also { it.addView(emptyViews.root, "empty") }

        // Tapping the shadow view sends BackCommand2 to the router; the !! makes a layout without
        // R.id.shadow fail here.
        requireView().findViewById<View>(R.id.shadow)!!
                .setOnClickListener(DebouncedOnClickListener { router.executeCommand(BackCommand2) })

        val context = requireContext()
        views.recyclerView.layoutManager = LinearLayoutManager(context)
        views.recyclerView.setHasFixedSize(true)
        // The last item gets no divider
        views.recyclerView.addItemDecoration(SpacingItemDecoration(16.dp, false) { position ->
            position >= adapter.itemCount - 1
        })
        views.recyclerView.setHasFixedSize(true)
        val glide = Glide.with(this)
        val numberFormatter = NumberFormatter()

        // The only delegate added to the adapter; item clicks go to ReclamationItemListener, which
        // holds this fragment.
        val appDelegateAdapter = OrderListAdapter(
                context,
                glide,
                numberFormatter,
                ReclamationItemListener(this),
                createProdBuildConfig(requireContext())
        )
        // The divider lambda above reads adapter.itemCount on each call, so it always sees the
        // current list size.
        adapter = PagingDelegationAdapter(context)
        adapter.delegatesManager.addDelegate(appDelegateAdapter)
        views.recyclerView.adapter = adapter

        // One bound reference, so both refresh layouts trigger the same presenter.onRefresh.
        val refreshListener = presenter::onRefresh

        // With resolveRefs true, typedValue.data holds the final color int; if the attribute is
        // absent, data keeps its default 0.
        val colorSchemeColor = requireContext().let { themedContext ->
            val typedValue = TypedValue()
            themedContext.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
            typedValue.data
        }
        val progressBackgroundColor = requireContext().let { themedContext ->
            val typedValue = TypedValue()
            themedContext.theme.resolveAttribute(R.attr.colorBackground, typedValue, true)
            typedValue.data
        }

        views.srlReclamations.setColorSchemeColors(colorSchemeColor)
        views.srlReclamations.setProgressBackgroundColorSchemeColor(progressBackgroundColor)
        views.srlReclamations.setOnRefreshListener(refreshListener)

        // The empty layout has its own SwipeRefreshLayout, so pull-to-refresh still works while
        // the empty state replaces the list.
        emptyViews.swipeRefreshLayout.setColorSchemeColors(colorSchemeColor)
        emptyViews.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(progressBackgroundColor)
        emptyViews.swipeRefreshLayout.setOnRefreshListener {
            refreshListener()
        }

        // Called last, so adapter and viewStateSwitcher are set before the presenter can call
        // back.
        presenter.start()
    }

    override fun openReclamationDetails(reclamation: Reclamation2) {
        val fragment = ReclamationDetailsFragment()
        // A freshly created fragment has no arguments, so a new Bundle is normally used.
        val arguments = fragment.arguments ?: Bundle()
        // Only id and number are copied into a Reclamation under the key "reclamation"; nothing
        // else from Reclamation2 reaches the details screen.
        arguments.putParcelable("reclamation", Reclamation(reclamation.id, reclamation.number))
        fragment.arguments = arguments
        NavigationHelper.navigateTo(fragment.toRoute(), false, router)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showRefreshing() {
        // Maps "refreshing" to the content state, so the list stays visible while the spinner
        // runs.
        viewStateSwitcher.showContent()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        // Stops the spinner on both refresh layouts, whichever one was pulled; the switcher state
        // is left unchanged.
        views.srlReclamations.isRefreshing = false
        emptyViews.swipeRefreshLayout.isRefreshing = false
    }

    override fun hideRefreshing() {
        // Shows the "empty" state registered in onViewCreated.
        viewStateSwitcher.showState("empty")
    }

    override fun showReclamationsLoadingState(loadingState: LoadingState?) {
        // A null loadingState is passed through to the adapter as is.
        adapter.setLoadingState(loadingState)
    }

    override fun showReclamations(reclamations: PagedList<Any>) {
        // Items are typed Any, so the delegates manager picks the delegate that renders each one.
        adapter.submitList(reclamations)
    }

    override fun onBecomeVisible() {
        // After the view is destroyed, view is null and setSupportActionBar receives null.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)

        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let { actionBar ->
                actionBar.setTitle(R.string.title_reclamations)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                // The close icon, tinted with colorOnBackground, serves as the up indicator.
                actionBar.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_close, ColorSource.AttrColor(R.attr.colorOnBackground)))
            }
        }
    }

    companion object
}
