/*
 * The presenter is built in onAttach from a promotion component that is created once and kept in a
 * holder. onViewCreated binds the views and sets up a view-state switcher with an extra empty
 * state. It also adds a paging adapter with one promotion delegate and retry on its loading row,
 * then starts the presenter. From there the presenter drives the fragment through the
 * PromotionsView callbacks, which switch between loading, content, empty and error layouts and
 * feed paged lists to the adapter. Showing a hidden fragment again asks the presenter to refresh
 * if its data is stale.
 */
package ru.dalvoza.presentation.promotion

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.buildvars.FeatureRegistryHolder
import app.core.CoreComponent
import app.di.ApplicationComponent
import com.bumptech.glide.Glide
import databinding.PromotionsFragmentBinding
import kotlin.jvm.internal.Ref
import promotiondi.PromotionComponent
import promotiondi.PromotionComponentHolder
import promotionmodule.PromotionModule
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.R
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.auth.ToggleFlagUseCase
import ru.dalvoza.domain.promotion.PromotionListUseCase
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.base.navigation.deep.getRouteSource
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

/**
 * The promotion list: pages of promotions with pull-to-refresh, an empty state and a retry row.
 * A click opens the promotion's details.
 */
class PromotionsFragment : AbsBaseFragment<PromotionsPresenterContract>(R.layout.fragment_promotions_h7), PromotionsView {

    companion object {
        private const val ARG_SHOW_BANNERS = "show_banners"
        /**
         * Key under which the empty layout is registered in the switcher; clearPromotions shows it
         * by the same key.
         */
        private const val VIEW_STATE_EMPTY = "empty"

        /**
         * showBanners tells whether the list opens as the promotions tab, where the screen-open
         * event follows the tab selection, or as a screen of its own.
         */
        fun newInstance(showBanners: Boolean): PromotionsFragment = PromotionsFragment().apply {
            // Keeps any arguments already set and only adds the flag to them.
            arguments = (arguments ?: Bundle()).apply { putBoolean(ARG_SHOW_BANNERS, showBanners) }
        }
    }

    /** Looked up in the feature registry on each read. */
    val promotionRouter: PromotionNavigator
        get() = FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)

    lateinit var adapter: PagingDelegationAdapter
    private lateinit var views: PromotionsFragmentBinding
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    override fun onAttach(context: Context) {
        // The promotion component is shared with the other promotion screens.
        val component = PromotionComponentHolder.instance ?: PromotionComponent(
            PromotionModule(),
            ApplicationComponent.INSTANCE,
            CoreComponent.INSTANCE,
        ).also { PromotionComponentHolder.instance = it }
        // Each attach creates a new child component and takes the app and core sources from its
        // parent.
        val sources = component.createPromotionComponent().parent
        val schedulers = sources.appComponent.rxScheduler
        // A new presenter is made on every attach; a missing arguments bundle or flag reads as
        // false, meaning a screen of its own.
        presenter = PromotionsPresenter(
            schedulers,
            PromotionListUseCase(sources.coreComponent.promotionDomainSource),
            ToggleFlagUseCase(sources.coreComponent.authDomainSource),
            TabScreenAnalyticsNotifier(sources.coreComponent.analytics, NavigationEvents.notificator, schedulers),
            sources.coreComponent.analytics,
            getRouteSource(),
            FragmentViewVisibilityAwareSubscriptionImpl(schedulers, this, lifecycle),
            arguments?.getBoolean(ARG_SHOW_BANNERS) ?: false,
        )
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = PromotionsFragmentBindingFactory().invoke(this)
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.contentRefresh)
        // contentRefresh is the switcher's content layout, and emptyRefresh is the extra state
        // that clearPromotions switches to.
        viewStateSwitcher.addState(views.emptyRefresh, VIEW_STATE_EMPTY)

        adapter = PagingDelegationAdapter(requireContext())
        adapter.loadingDelegate.listener = FragmentRetryListener(this)
        adapter.delegatesManager.addDelegate(
            PromotionDelegate(requireContext(), Glide.with(this), PromotionClickHandler(this))
        )
        with(views.promotions) {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because inside with, a plain adapter names the
            // RecyclerView's own property.
            adapter = this@PromotionsFragment.adapter
        }

        // Pulling either layout reloads from the first page; tapping the empty text does too.
        val lastRefresh = Ref.LongRef()
        views.contentRefresh.setOnRefreshListener { presenter.refresh() }
        views.emptyRefresh.setOnRefreshListener { presenter.refresh() }
        // lastRefresh is made anew with each view, so the debounce time belongs to this one
        // empty-text listener.
        requireView().findViewById<View>(R.id.tvEmpty).setOnClickListener(DebouncedClickListener(lastRefresh, this))

        presenter.start()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible triggers the check; hiding does nothing.
        if (!hidden) presenter.refreshIfStale()
    }

    override fun showPromotions(promotions: PagedList<Any>) {
        // Content is shown before the list is submitted, so a previous empty or error layout is
        // replaced.
        viewStateSwitcher.showContent()
        adapter.submitList(promotions)
    }

    override fun showPromotionLoadingState(state: LoadingState?) {
        // A null state is passed to the adapter as is.
        adapter.setLoadingState(state)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        // Hiding loading always lands on the content layout, even if the list is still empty.
        viewStateSwitcher.showContent()
    }

    /**
     * The adapter's list is left as it is; only the visible layout changes to the empty one.
     */
    override fun clearPromotions() {
        viewStateSwitcher.showState(VIEW_STATE_EMPTY)
    }

    override fun hideRefreshing() {
        // Both layouts are reset because a pull on either one can start the refresh.
        views.contentRefresh.isRefreshing = false
        views.emptyRefresh.isRefreshing = false
    }

    override fun showErrorMessage(errorMessage: String?) {
        // The alert waits until the fragment is resumed; errorMessage may be null.
        runWhenResumed(NotFoundAlertRunnable(errorMessage, this))
    }

    override fun showError(error: Throwable) {
        viewStateSwitcher.showError(error)
    }
}
