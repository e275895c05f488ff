/*
 * Shows a paged list of promo codes with pull-to-refresh, an empty state and a way to open each
 * code's details. onAttach builds the presenter from the shared promotion component, and
 * onViewCreated wires the state switcher, the paging adapter, the list and the refresh controls
 * before it calls presenter.start(). The presenter then drives the screen through the
 * PromoCodesView callbacks below. Both swipe layouts and the add button all lead to
 * presenter.onRefresh.
 */
package ru.dalvoza.presentation.promotion.promocode

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.jvm.internal.Ref
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.promotion.GetPromoCodeDetailsUseCase
import ru.dalvoza.domain.promotion.PromotionPageUseCase
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.feature_promotion.databinding.FragmentPromoCodesBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.ViewStateSwitcher
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.RouteScreen
import app.navigation.RouterProvider
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.promotion.promocode.details.PromoCodeDetailsFragment
import app.di4.AppComponent
import app.core.CoreComponent
import models.PromoCode
import viewmapping.PromoCodeItem
import modules.PromotionModule
import promotiondi.PromotionComponent
import promotiondi.PromotionComponentHolder

class PromoCodesFragment :
    ActionBarFragment<PromoCodesPresenterContract>(R.layout.fragment_promo_codes),
    PromoCodesView {

    private val views by viewBinding(FragmentPromoCodesBinding::bind)

    /**
     * Set in onViewCreated, so any view callback that arrives before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var adapter: PagingDelegationAdapter

    override fun onAttach(context: Context) {
        // Builds the promotion component once and reuses it afterwards
        if (PromotionComponentHolder.INSTANCE == null) {
            PromotionComponentHolder.INSTANCE = PromotionComponent(
                PromotionModule(),
                AppComponent.INSTANCE,
                CoreComponent.INSTANCE
            )
        }
        // The non-null assertion relies on the block above filling the holder whenever it is
        // empty.
        val promotionComponent = PromotionComponentHolder.INSTANCE!!

        FragmentUtils.attachDummy(
            this,
            Unit
        )

        val coreComponent = promotionComponent.createPromotionComponent()
        // The presenter is assigned before super.onAttach(context) runs. Both use cases are built
        // on the same promotionDomainSource.
        presenter = PromoCodesPresenter(
            coreComponent.appComponent.appComponent.rxScheduler,
            PromotionPageUseCase(coreComponent.appComponent.coreComponent.promotionDomainSource),
            GetPromoCodeDetailsUseCase(coreComponent.appComponent.coreComponent.promotionDomainSource),
            coreComponent.appComponent.coreComponent.analytics,
        )

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into options-menu callbacks.
        setHasOptionsMenu(true)
    }

    /**
     * Installs the fragment's own toolbar as the activity's support action bar each time the
     * fragment becomes visible. If the host is not an AppCompatActivity, nothing happens. The
     * title and the up arrow are set only when an action bar is present.
     */
    override fun onBecomeVisible() {
        val toolbarView = view?.findViewById<Toolbar>(R.id.toolbar)
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolbarView)
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setTitle(R.string.promoNameOfPromoCodes)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden flag is not checked, so onResume is called both when the fragment is hidden
        // and when it is shown again.
        presenter.onResume()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    /**
     * Stops the spinner on both swipe layouts, because either one may have started the refresh.
     */
    override fun hideLoading() {
        views.srlPromoCodes.isRefreshing = false
        views.srlEmptyPromoCodes.isRefreshing = false
    }

    /**
     * The adapter is left untouched here; the switcher shows the empty swipe layout registered
     * under VIEW_STATE_EMPTY.
     */
    override fun clearList() {
        viewStateSwitcher.showState(VIEW_STATE_EMPTY)
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }

    override fun hideError() {
        viewStateSwitcher.showContent()
    }

    override fun showPromoCodes(promoCodes: PagedList<Any>) {
        adapter.submitList(promoCodes)
    }

    override fun showPromoCodesLoadingState(loadingState: LoadingState?) {
        adapter.setLoadingState(loadingState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list's swipe layout serves as the content state, and the empty state is registered
        // right after it.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.srlPromoCodes)

        viewStateSwitcher.addState(views.srlEmptyPromoCodes, VIEW_STATE_EMPTY)

        val context = requireContext()
        val basicAdapter = PromoCodesAdapter(context, {
            // The callback gets an adapter position, and the item at that position must be a
            // PromoCodeItem or the cast throws. Navigation also requires the parent fragment to
            // implement RouterProvider.
            val detailsFragment = PromoCodeDetailsFragment.create((adapter.getItem(it) as PromoCodeItem).promoCode, showPromotion = true)
            (parentFragment as RouterProvider).root.executeCommand(NavigateCommand(RouteScreen(detailsFragment), false))
        })
        adapter = PagingDelegationAdapter(requireContext())
        // The loading delegate's listener requests further pages, and the promo code adapter is
        // added as a delegate for the items themselves.
        adapter.loadingDelegate.listener = PromoCodesLoadMoreListener(this)
        adapter.delegatesManager.addDelegate(basicAdapter)

        with(views.rvPromoCodes) {
            val manager = LinearLayoutManager(context)

            layoutManager = manager
            val decoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)

            // The non-null assertion throws if the divider drawable cannot be resolved.
            decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_1dp)!!)
            addItemDecoration(decoration)
            setHasFixedSize(true)
            this.adapter = this@PromoCodesFragment.adapter
        }

        // A single bound reference is shared by both swipe layouts, so pulling either one calls
        // onRefresh.
        val refreshListener = presenter::onRefresh
        val schemeColorValue = TypedValue()
        // With resolveRefs set to true, data holds the resolved colour value, and the same accent
        // colour is applied to both layouts.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, schemeColorValue, true)
        val schemeColor = schemeColorValue.data

        views.srlPromoCodes.setColorSchemeColors(schemeColor)
        val promoCodesBackgroundValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.backgroundColorPrimary, promoCodesBackgroundValue, true)
        views.srlPromoCodes.setProgressBackgroundColorSchemeColor(promoCodesBackgroundValue.data)
        views.srlPromoCodes.setOnRefreshListener(refreshListener)

        views.srlEmptyPromoCodes.setColorSchemeColors(schemeColor)
        val emptyBackgroundValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.backgroundColorPrimary, emptyBackgroundValue, true)
        views.srlEmptyPromoCodes.setProgressBackgroundColorSchemeColor(emptyBackgroundValue.data)
        views.srlEmptyPromoCodes.setOnRefreshListener(refreshListener)

        // A fresh LongRef starts at 0, so the first click passes. For example, a click at 10000 ms
        // sets the bound to 10500, a click at 10300 or at exactly 10500 is ignored, and a click at
        // 10600 is accepted.
        requireView().findViewById<View>(R.id.add_button).setOnClickListener(
            DebouncedClickListener(Ref.LongRef(), this)
        )

        // Called last, because the presenter's callbacks use the switcher and the adapter set up
        // above.
        presenter.start()
    }

    companion object {
        /**
         * This key links the empty swipe layout in addState to the showState call in clearList.
         */
        private const val VIEW_STATE_EMPTY = "empty"
    }

    // Ignores clicks that come within 500 ms of the last accepted one
    private class DebouncedClickListener(private val ref: Ref.LongRef, private val fragment: PromoCodesFragment): View.OnClickListener {
        override fun onClick(view: View) {
            val now = SystemClock.elapsedRealtime()
            if (now > ref.element) {
                ref.element = now + 500L
                fragment.presenter.onRefresh()
            }
        }
    }
}
