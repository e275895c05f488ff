/*
 * Builds the favourite lists screen. On attach it assembles the feature's repositories and use
 * cases by hand, registers presenter factories for the pages, list-change and list-details screens
 * with the component registry, and creates a FavoriteListsPresenter bound to this fragment. Once
 * the view exists, it sets up the view-state switcher with an extra empty state, the paged
 * RecyclerView adapter with its row delegate and dividers, and two swipe-refresh layouts, then
 * starts the presenter. The presenter then drives the screen through the FavoriteListsMvpView
 * callbacks, which forward to the switcher, adapter, swipe layouts, router or share sheet.
 * onAttach must run before onViewCreated, because the latter reads presenter.
 */
package ru.dalvoza.favorites.list

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ApplicationComponent
import app.di4.AppComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import catalog.AddProductToFavoriteListUseCase
import catalog.ClearFavoriteListUseCase
import catalog.CreateFavoriteListUseCase
import catalog.DeleteFavoriteListUseCase
import catalog.EmptyObservableUseCase
import catalog.EmptyObservableUseCaseFactory
import catalog.FavoriteListChangesUseCase
import catalog.GetFavoriteListProductsUseCase
import catalog.GetFavoriteListUseCase
import catalog.RemoveProductFromFavoriteListUseCase
import catalog.RenameFavoriteListUseCase
import catalog.ShareFavoriteListUseCase
import catalog.CompletableDelayThreeUseCaseFactory
import catalog.CompletableDelayTwoUseCaseFactory
import catalog.CountedDelayTaskUseCaseFactory
import catalog.CountedDelayUseCaseFactory
import catalog.ListSectionsUseCaseFactory
import catalog.SingleDelayUseCaseFactory
import com.bumptech.glide.Glide
import com.google.android.play.core.assetpacks.DummyArgument
import dagger.internal.InstanceFactory
import decoration.ListDividerDecoration
import androidx.appcompat.app.AppCompatActivity
import registry.ComponentHolder as DependencyResolver
import kotlin.jvm.internal.Ref
import app.navigation.NavigateCommand2
import app.navigation.toRoute
import provision.ProvisionChecks
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.FavoriteListChangeFactoryImpl
import ru.dalvoza.di.FavoriteListDetailsPresenterFactory
import ru.dalvoza.di.FavoritePagesPresenterFactory
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.catalog.CatalogInteractorFactory
import ru.dalvoza.domain.catalog.CatalogRepositoryFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.favorites.FavoritesRepository
import ru.dalvoza.favorites.data.FavoriteListsRepository
import ru.dalvoza.favorites.list.change.ChangeListFactory
import ru.dalvoza.favorites.list.details.FavoriteListDetailsFragment
import ru.dalvoza.favorites.list.details.ListDetailsFactory
import ru.dalvoza.feature_favorites.R
import ru.dalvoza.feature_favorites.databinding.FragmentFavoriteListsBinding
import ru.dalvoza.feature_favorites.databinding.LayoutEmptyFavoritesBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ActivityExtensions
import ru.dalvoza.presentation.base.extension.DimensionExtensions
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import viewmapping.FavoriteListView

/**
 * MVP view for the favourite lists; presenter is assigned in onAttach and is used by every later
 * lifecycle callback.
 */
class FavoriteListsFragment : ActionBarFragment<FavoriteListsView>(R.layout.fragment_favorite_lists), FavoriteListsMvpView {
    /**
     * Created in onViewCreated around the favourites swipe layout; as a lateinit property, any
     * state call made before that throws.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Built in onViewCreated; the divider predicate, setLoadingState and submitList all read it,
     * so they must not run before the view exists.
     */
    lateinit var adapter: PagingDelegationAdapter

    /**
     * Bound to the fragment's root view, so it is usable only while the fragment has a view.
     */
    val views by viewBinding(FragmentFavoriteListsBinding::bind)

    // The empty state layout is included into the fragment layout under this root id
    val emptyViews by viewBinding(LayoutEmptyFavoritesBinding::bind, 2131362731)

    companion object {}

    /**
     * The key must match the one passed to addState in onViewCreated, or the switcher has no such
     * state to show.
     */
    override fun showEmptyState() {
        viewStateSwitcher.showState("empty")
    }

    override fun hideProgress() {
        viewStateSwitcher.hideLoading()
    }

    /**
     * The shared component is reused, but the repositories, use cases, factories and presenter
     * below are built anew on each attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The feature component is built once and shared by the favorites screens
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(ApplicationComponent.INSTANCE, AppComponent.INSTANCE)
        }
        val authComponent = SecondaryComponentHolder.INSTANCE
        FragmentUtils.attachDummy(this, DummyArgument())
        val self = authComponent.self
        // Feeds only the pages presenter factory registered next.
        val favoritesRepository = FavoritesRepository(
            self.rxSource,
            self.authFactory,
            self.authRepository
        )
        // The list use cases read the favourite lists service of the core graph.
        val favoriteLists = FavoriteListsRepository(self.coreSource.favoriteListsApi)
        // Each register call makes a factory available through the component registry; the three
        // calls here cover the pages, list-change and list-details presenters.
        DependencyResolver.register(FavoritePagesPresenterFactory(favoritesRepository))
        val createFavoriteListUseCase = CreateFavoriteListUseCase(favoriteLists)
        val renameFavoriteListUseCase = RenameFavoriteListUseCase(favoriteLists)
        val addProductToFavoriteListUseCase = AddProductToFavoriteListUseCase(favoriteLists)
        val deleteFavoriteListUseCase = DeleteFavoriteListUseCase(favoriteLists)
        // The create and rename use cases are wrapped in InstanceFactory, so the change-list
        // factory receives these already built instances.
        val changeListFactory = ChangeListFactory(
            self.rxSource,
            CountedDelayTaskUseCaseFactory(self.catalogSource),
            InstanceFactory.create(createFavoriteListUseCase),
            InstanceFactory.create(renameFavoriteListUseCase),
            SingleDelayUseCaseFactory(self.catalogSource)
        )
        DependencyResolver.register(FavoriteListChangeFactoryImpl(changeListFactory))
        val getFavoriteListUseCase = GetFavoriteListUseCase(favoriteLists)
        val getFavoriteListProductsUseCase = GetFavoriteListProductsUseCase(favoriteLists)
        val removeProductFromFavoriteListUseCase = RemoveProductFromFavoriteListUseCase(favoriteLists)
        val shareFavoriteListUseCase = ShareFavoriteListUseCase(favoriteLists)
        // Created before the interactor factory, which takes it as its third argument.
        val favoritesCacheFactory = FavoritesCacheFactory.create(
            self.authSource,
            self.profileSource,
            self.catalogSource
        )
        val catalogRepositoryFactory = CatalogRepositoryFactory.create(
            self.authSource,
            self.catalogSource
        )
        val catalogInteractorFactory = CatalogInteractorFactory.create(self.catalogSource, self.authSource, favoritesCacheFactory)
        val clearFavoriteListUseCase = ClearFavoriteListUseCase(favoriteLists)
        val listDetailsFactory = ListDetailsFactory(
            self.rxSource,
            EmptyObservableUseCaseFactory(self.catalogSource),
            ListSectionsUseCaseFactory(self.catalogSource),
            CountedDelayUseCaseFactory(self.catalogSource),
            CompletableDelayTwoUseCaseFactory(self.catalogSource),
            catalogInteractorFactory,
            catalogRepositoryFactory,
            CompletableDelayThreeUseCaseFactory(self.catalogSource)
        )
        DependencyResolver.register(FavoriteListDetailsPresenterFactory(listDetailsFactory))
        // Each dependency pulled from the core graph passes through requireProvided before it
        // reaches a constructor.
        val rxSchedulers = self.appDeps.rxScheduler
        ProvisionChecks.requireProvided(rxSchedulers)
        val catalogDataSource = self.coreSource.catalogDataSource
        ProvisionChecks.requireProvided(catalogDataSource)
        // Combines the catalog data source with the lists repository and becomes the presenter's
        // second argument.
        val emptyObservableUseCase = FavoriteListChangesUseCase(catalogDataSource, favoriteLists)
        val authDataSource = self.coreSource.authDataSource
        ProvisionChecks.requireProvided(authDataSource)
        val observeAuthUseCase = ObserveAuthUseCase(authDataSource)
        val favoriteListsPresenter = FavoriteListsPresenter(
            rxSchedulers,
            emptyObservableUseCase,
            observeAuthUseCase,
            getFavoriteListUseCase
        )
        // The view is set before presenter is published, so the presenter already has it when
        // onViewCreated calls start.
        favoriteListsPresenter.view = this
        presenter = favoriteListsPresenter
    }

    /**
     * Makes the fragment's toolbar the activity's action bar. Nothing happens if the activity is
     * not an AppCompatActivity or if it has no action bar.
     */
    override fun onBecomeVisible() {
        // A null view yields a null toolbar, which setSupportActionBar accepts.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        val savedActivity = activity as? AppCompatActivity
        if (savedActivity != null) {
            savedActivity.setSupportActionBar(toolbar)
            val supportActionBar = savedActivity.supportActionBar
            if (supportActionBar != null) {
                val arguments = arguments
                // A missing bundle or a missing flag counts as false, so the bar is hidden.
                if (arguments != null && arguments.getBoolean("show_action_bar")) {
                    supportActionBar.show()
                } else {
                    supportActionBar.hide()
                }
                // Title, up arrow and home button are cleared on every call, whether the bar was
                // shown or hidden.
                supportActionBar.setTitle(null as CharSequence?)
                supportActionBar.setDisplayHomeAsUpEnabled(false)
                supportActionBar.setHomeButtonEnabled(false)
            }
        }
    }

    /**
     * Forwards the new hidden flag to the presenter and then asks for the add-list dialog; both
     * calls happen on hiding and on showing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.setSwipeRefreshing(hidden)
        presenter.showAddListDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty layout is registered as the "empty" state so that showEmptyState can switch to
        // it.
        val switcher = ViewStateSwitcherFactory.create(views.srlFavorites)
        viewStateSwitcher = switcher
        switcher.addState(emptyViews.root, "empty")
        // Throws during view creation if the layout has no create-list button.
        val createListButton = requireView().findViewById<View>(R.id.btnCreateList)!!
        // A mutable long holder shared with the click listener, so any value it stores survives
        // between clicks.
        val lastClickTime = Ref.LongRef()
        createListButton.setOnClickListener(AddButtonClickListener(lastClickTime, this))
        val context = requireContext()
        // Rows come from the FavoriteListsAdapter delegate added below, and the loading row
        // reports load-more requests through LoadMoreListener.
        adapter = PagingDelegationAdapter(context)
        views.rvFavorites.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val requestManager = Glide.with(this)
        val itemClickListener = ItemClickListener(this)
        val favoriteListsAdapter = FavoriteListsAdapter(context, requestManager, itemClickListener)
        adapter.delegatesManager.addDelegate(favoriteListsAdapter)
        adapter.loadingDelegate.listener = LoadMoreListener(this)
        // The predicate is true for the last item of the current list
        val dividerItemDecoration = ListDividerDecoration(DimensionExtensions.dpToPx(16), false) { position: Int ->
            position >= adapter.differ.currentList.size - 1
        }
        views.rvFavorites.addItemDecoration(dividerItemDecoration)
        views.rvFavorites.adapter = adapter
        // The bound reference captures the presenter now, and the one listener serves both swipe
        // layouts, so pulling either the list or the empty state calls hideLoading.
        val refreshListener: () -> Unit = presenter::hideLoading
        // Two theme attributes are resolved with reference resolution on, and their data values
        // colour the spinner and its background identically in both swipe layouts.
        val schemeTypedValue = TypedValue()
        requireContext().theme.resolveAttribute(2130968884, schemeTypedValue, true)
        val schemeColor = schemeTypedValue.data
        val backgroundTypedValue = TypedValue()
        requireContext().theme.resolveAttribute(2130968657, backgroundTypedValue, true)
        val backgroundColor = backgroundTypedValue.data
        views.srlFavorites.setColorSchemeColors(schemeColor)
        views.srlFavorites.setProgressBackgroundColorSchemeColor(backgroundColor)
        views.srlFavorites.setOnRefreshListener(refreshListener)
        emptyViews.srlEmpty.setColorSchemeColors(schemeColor)
        emptyViews.srlEmpty.setProgressBackgroundColorSchemeColor(backgroundColor)
        emptyViews.srlEmpty.setOnRefreshListener(refreshListener)
        // Called last, after the switcher, adapter and listeners exist, because the presenter's
        // callbacks into this view use them.
        presenter.start()
    }

    override fun setLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    /**
     * Both layouts are reset, because a refresh can start from either the list or the empty state.
     */
    override fun hideRefreshing() {
        views.srlFavorites.isRefreshing = false
        emptyViews.srlEmpty.isRefreshing = false
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    /**
     * Opens the details screen for the tapped list through the router.
     */
    override fun showItemMenu(item: FavoriteListView) {
        router.execute(NavigateCommand2(FavoriteListDetailsFragment.newInstance(item).toRoute(), false))
    }

    override fun shareList(shareText: String) {
        // Hands the text to the activity share helper; requireActivity throws if the fragment is
        // detached.
        ActivityExtensions.share(requireActivity(), shareText)
    }

    override fun showProgress() {
        viewStateSwitcher.showLoading()
    }

    override fun submitList(lists: PagedList<Any>) {
        // Each submitted paged list replaces what the adapter shows.
        adapter.submitList(lists)
    }
}
