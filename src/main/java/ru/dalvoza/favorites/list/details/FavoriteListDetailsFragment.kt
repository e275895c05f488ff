/*
 * Shows one favourite list as a paged two-column grid and acts as the presenter's view, passing
 * taps to the presenter and turning its commands into toolbar, dialog and navigation changes.
 * onAttach builds the presenter from the fragment arguments through createDependency.
 * onViewCreated then wires the views and starts the presenter. Bottom sheets and child screens
 * open with target request codes 100 to 500, and their results come back through onActivityResult,
 * which sends each one to the matching presenter callback. The content, loading, error and empty
 * states are switched through one ViewStateSwitcher, and each switch also shows or hides the share
 * menu item.
 */
package ru.dalvoza.favorites.list.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import catalog.CompletableDelayThreeUseCaseFactory
import catalog.CompletableDelayTwoUseCaseFactory
import catalog.CountedDelayTaskUseCaseFactory
import catalog.CountedDelayUseCaseFactory
import catalog.CreateFavoriteListUseCase
import catalog.RenameFavoriteListUseCase
import catalog.DelayUseCaseFactory
import catalog.DelayedTaskUseCaseFactory
import catalog.EmptyObservableUseCaseFactory
import catalog.ListSectionsUseCaseFactory
import catalog.SingleDelayUseCaseFactory
import com.bumptech.glide.Glide
import app.di.ApplicationComponent
import dagger.internal.InstanceFactory
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import app.navigation.BackCommand2 as BackCommand
import app.navigation.NavigateCommand as DialogCommand
import app.navigation.ForwardCommand
import navigation.ReplaceCommand
import app.navigation.toRoute
import navigation.withTarget
import app.di4.AppComponent
import recycler.DividerDecoration
import ru.dalvoza.FavoriteListFlowStarter
import ru.dalvoza.FavoritesRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeAnimator
import ru.dalvoza.design.notice.NoticeView
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.FavoriteListChangeFactoryImpl
import ru.dalvoza.di.FavoriteListDetailsFactory
import ru.dalvoza.di.FavoriteListDetailsPresenterFactory
import ru.dalvoza.di.FavoritePagesPresenterFactory
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.domain.catalog.CatalogInteractorFactory
import ru.dalvoza.domain.catalog.CatalogRepositoryFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.favorites.FavoritesRepository
import ru.dalvoza.favorites.list.FavoriteListDelegate
import ru.dalvoza.favorites.list.FavoriteListFlowStarterImpl
import ru.dalvoza.favorites.list.change.ChangeFavoriteListFragment
import ru.dalvoza.favorites.list.change.ChangeListFactory
import ru.dalvoza.feature_favorites.R
import ru.dalvoza.feature_favorites.databinding.FragmentFavoriteListDetailsBinding
import ru.dalvoza.feature_favorites.databinding.LayoutEmptyFavoriteListDetailsBinding
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.DebouncedFunction
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.share
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.product.ProductDelegate
import viewmapping.FavoriteListView
import app.core.CoreComponent
import ru.dalvoza.favorites.data.FavoriteListsRepository
import ru.dalvoza.favorites.list.details.FavoriteListDetailsPresenter.View as FavoriteListDetailsView

/**
 * Registers itself with the presenter as its view in onAttach. The presenter keeps that reference
 * and calls back into the show and open methods below.
 */
class FavoriteListDetailsFragment :
    AbsBaseFragment<FavoriteListDetailsPresenter>(R.layout.fragment_favorite_list_details),
    FavoriteListDetailsView {

    /**
     * The ReadOnlyProperty lambda runs on every read, so each access to favoritesRouter or
     * productRouter looks the router up in the registry again rather than caching it.
     */
    private val favoritesRouter: FavoritesRouter by ReadOnlyProperty<FavoriteListDetailsFragment, FavoritesRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(FavoritesRouter::class.java)
    }
    private val productRouter: ProductRouter by ReadOnlyProperty<FavoriteListDetailsFragment, ProductRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(ProductRouter::class.java)
    }

    private val views by viewBinding(FragmentFavoriteListDetailsBinding::bind)
    /**
     * Binds the included empty-state layout by its include id, separately from the main binding,
     * so its back button and refresh layout can be reached directly.
     */
    private val emptyViews by viewBinding(
        LayoutEmptyFavoriteListDetailsBinding::bind,
        R.id.include_empty_favorite_list_details
    )

    /**
     * These lateinit fields are only assigned in onViewCreated, so view callbacks that arrive
     * before it, or before the presenter starts, would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var adapter: PagingDelegationAdapter

    private lateinit var noticeView: NoticeView
    private lateinit var noticeAnimator: NoticeAnimator

    /**
     * Resolved through requireView on every access, so it only works while the fragment has a
     * view.
     */
    private val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    /**
     * The decorations and the span lookup read the adapter's differ through this property, so they
     * always see the most recently submitted list, not a snapshot.
     */
    private val listDataSource
        get() = adapter.differ

    private lateinit var favoriteListFlowStarter: FavoriteListFlowStarter


    /**
     * Picks the presenter input from the arguments. A parcelable "favorite_list" wins; otherwise
     * "favorite_list_id" is used, and if both are missing attach fails with
     * IllegalArgumentException. For example, arguments from newInstance hold only the list, so the
     * ByList input is chosen.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val presenterFactory = createDependency()
        val bundle = requireArguments()
        val favoriteList = bundle.getParcelable<FavoriteListView>("favorite_list")
        val favoriteListId = bundle.getString("favorite_list_id")
        val input = if (favoriteList != null) {
            FavoriteListDetailsPresenter.Input.ByList(favoriteList)
        } else {
            if (favoriteListId == null) {
                throw IllegalArgumentException("Favorite list or id required!")
            }
            FavoriteListDetailsPresenter.Input.ById(favoriteListId)
        }
        // The presenter gets its view here but is only started in onViewCreated, once the views it
        // drives exist.
        val presenter = presenterFactory.create(input)
        presenter.view = this
        this.presenter = presenter
        val router = favoritesRouter
        // Bridges the add-to-list flow into this screen's own states. hideLoading maps to
        // showContent, and showMessage sets the notice text before animating it in.
        val callbacks = object : FavoriteListFlowStarter.Callbacks {
            override fun showError(throwable: Throwable) {
                this@FavoriteListDetailsFragment.showError(throwable)
            }

            override fun hideLoading() {
                this@FavoriteListDetailsFragment.showContent()
            }

            override fun showLoading() {
                this@FavoriteListDetailsFragment.showLoading()
            }

            override fun showMessage(text: String) {
                this@FavoriteListDetailsFragment.noticeView.message = text
                this@FavoriteListDetailsFragment.noticeAnimator.show()
            }
        }
        favoriteListFlowStarter = FavoriteListFlowStarterImpl(this, callbacks)
    }

    // Builds the favorites component graph and returns the factory of this screen's presenter.
    private fun createDependency(): FavoriteListDetailsFactory {
        // The holder's component is created only on the first call and reused on later attaches.
        if (!SecondaryComponentHolder.isInitialized) {
            SecondaryComponentHolder.INSTANCE = AuthComponent(
                ApplicationComponent.ComponentHolder.INSTANCE,
                AppComponent.ComponentHolder.INSTANCE
            )
        }
        val authComponent = SecondaryComponentHolder.INSTANCE.self
        // The list use cases read the favourite lists service of the core graph.
        val favoriteLists = FavoriteListsRepository(CoreComponent.INSTANCE.favoriteListsApi)
        InstanceFactory.create(
            FavoritePagesPresenterFactory(
                FavoritesRepository(
                    authComponent.rxSource,
                    authComponent.authFactory,
                    authComponent.authRepository
                )
            )
        )
        InstanceFactory.create(
            FavoriteListChangeFactoryImpl(
                ChangeListFactory(
                    authComponent.rxSource,
                    CountedDelayTaskUseCaseFactory(authComponent.catalogSource),
                    InstanceFactory.create(CreateFavoriteListUseCase(favoriteLists)),
                    InstanceFactory.create(RenameFavoriteListUseCase(favoriteLists)),
                    SingleDelayUseCaseFactory(authComponent.catalogSource)
                )
            )
        )
        // Wrapping the factory in InstanceFactory and calling get() hands back the same
        // FavoriteListDetailsPresenterFactory instance. Its provider receives the rx source,
        // several use case factories and a catalog interactor built around a favorites cache, all
        // taken from the auth component.
        return InstanceFactory.create<FavoriteListDetailsFactory>(
            FavoriteListDetailsPresenterFactory(
                FavoriteListDetailsPresenterProvider(
                    authComponent.rxSource,
                    EmptyObservableUseCaseFactory(authComponent.catalogSource),
                    ListSectionsUseCaseFactory(authComponent.catalogSource),
                    CountedDelayUseCaseFactory(authComponent.catalogSource),
                    CompletableDelayTwoUseCaseFactory(authComponent.catalogSource),
                    CatalogInteractorFactory.create(
                        authComponent.catalogSource,
                        authComponent.authSource,
                        FavoritesCacheFactory.create(
                            authComponent.authSource,
                            authComponent.profileSource,
                            authComponent.catalogSource
                        )
                    ),
                    CatalogRepositoryFactory.create(
                        authComponent.authSource,
                        authComponent.catalogSource
                    ),
                    CompletableDelayThreeUseCaseFactory(authComponent.catalogSource)
                )
            )
        ).get()
    }

    /**
     * Cancels the notice animation before the view hierarchy is torn down, so it is not left
     * running against views that are going away.
     */
    override fun onDestroyView() {
        noticeAnimator.cancel()
        super.onDestroyView()
    }

    /**
     * Setup order matters: the state switcher, toolbar menu, notice view, adapter and refresh
     * layouts all exist before presenter.start(), because the presenter may call back into any of
     * them as soon as it starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewStateSwitcher()
        initToolbar()
        initNoticeView()
        initEmptyViews()

        initRecyclerView()
        initSwipeRefreshLayout()
        presenter.start()
        // Products added through the add-to-list flow are reported to the presenter from this
        // point on.
        favoriteListFlowStarter.setOnProductAddedListener(presenter::onProductAddedToList)
    }

    private fun initViewStateSwitcher() {
        // The swipe refresh layout is the content view, and the empty layout is registered under
        // the key "empty" that showEmpty switches to.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.srlFavoriteListDetails)
        viewStateSwitcher.addStateView(emptyViews.root, "empty")
    }

    private fun initToolbar() {
        toolbar.apply {
            // The title stays empty until showFavoriteListInfo sets the list name.
            title = null
            navigationIcon =
                this@FavoriteListDetailsFragment.getTintedDrawable(
                    R.drawable.ic_close_default,
                    ColorSource.AttrColor(R.attr.shapeAppearanceColorOnSurface)
                )
            inflateMenu(R.menu.m_product_list_details)
            // Menu taps pass through DebouncedFunction before reaching the presenter. Returning
            // true marks the click as handled.
            val menuItemClickListener = DebouncedFunction { item: MenuItem ->
                presenter.onMenuItemClicked(item.itemId)
                true
            }
            // The close icon goes through the back dispatcher, so it behaves the same as a system
            // back press.
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            setOnMenuItemClickListener(menuItemClickListener)
        }
    }

    private fun initNoticeView() {
        val toolbarView: View = toolbar
        // The notice view is placed in vgNotificationRoot with the toolbar's layout height and
        // starts with empty text; the callbacks in onAttach fill in its message later.
        noticeView = NoticeView.Builder.show(
            views.vgNotificationRoot,
            toolbarView.layoutParams.height,
            ""
        )
        noticeAnimator = NoticeAnimator(noticeView, 3000L)
    }

    private fun initEmptyViews() {
        // In the empty state the back button closes the screen. The add-products view is looked up
        // with !!, so a layout without R.id.view_add_products fails here with a
        // NullPointerException.
        emptyViews.btnBack.setOnDebouncedClickListener { close() }
        requireView().findViewById<View>(R.id.view_add_products)!!
            .setOnDebouncedClickListener { presenter.onAddProductsClicked() }
    }

    private fun initRecyclerView() {
        val context: Context = requireContext()
        adapter = PagingDelegationAdapter(context)

        // Half of 8dp is used as horizontal padding. For example, at a density where 8.dp is 16
        // px, each side of the grid gets 8 px.
        val dp8 = 8.dp
        val halfOfDp8 = dp8 / 2
        // The predicate is true from the last list index onward. With 5 items it holds for index 4
        // and later; with an empty list, size - 1 is -1, so it holds for every index.
        val spaceDivider =
            DividerDecoration(
                dp8,
                true
            ) { idx: Int -> idx >= listDataSource.currentList.size - 1 }
        with(views.rvFavorites) {
            // The first call changes only the left padding. The second reads the updated
            // paddingLeft and changes only the right padding, so both sides end up as halfOfDp8.
            setPadding(
                halfOfDp8,
                paddingTop,
                paddingRight,
                paddingBottom
            )
            setPadding(
                paddingLeft,
                paddingTop,
                halfOfDp8,
                paddingBottom
            )
            addItemDecoration(spaceDivider)
            // The grid has 2 spans. Positions beyond currentList, where getOrNull returns null,
            // also take both spans. For example, with [Product, Product, other] positions 0 and 1
            // share a row, position 2 fills its own row, and an extra position 3 also fills a row.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Products share a row, every other item takes the full width.
                    override fun getSpanSize(position: Int): Int =
                        if (listDataSource.currentList.getOrNull(position) is Product) 1 else 2
                }
            }
        }

        // Product cards send menu taps to onProductMenuClicked and card taps to onProductClicked.
        // List items get a SaveListClickListener bound to the presenter, and paging load events go
        // to a PagingLoadListener bound to this fragment.
        adapter.apply {
            delegatesManager.addDelegate(
                ProductDelegate(
                    context,
                    Glide.with(this@FavoriteListDetailsFragment),
                    NumberFormatter(),
                    { product: Product -> presenter.onProductMenuClicked(product) },
                    { product: Product -> presenter.onProductClicked(product) }
                )
            )
            delegatesManager.addDelegate(
                FavoriteListDelegate(
                    context,
                    SaveListClickListener(presenter)
                )
            )
            loadingDelegate.listener = PagingLoadListener(this@FavoriteListDetailsFragment)
        }

        val dp16 = 16.dp
        // A second decoration with 16dp and a false flag uses the same last-index predicate as the
        // first one.
        views.rvFavorites.addItemDecoration(
            DividerDecoration(
                dp16,
                false,
            ) { idx: Int -> idx >= listDataSource.currentList.size - 1 }
        )

        // The adapter is attached only after the layout manager, decorations and delegates are in
        // place.
        views.rvFavorites.adapter = adapter
    }

    /**
     * The content and empty refresh layouts get the same colours and the same presenter listener,
     * so pull-to-refresh works in either state. hideLoadingState later stops both of them.
     */
    private fun initSwipeRefreshLayout() {
        val refreshListener = presenter::onSwipeRefreshPulled
        val progressColorValue = TypedValue()
        // Resolving with resolveRefs set to true follows attribute references, so data holds the
        // final colour int that is passed to the refresh layouts.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, progressColorValue, true)
        val progressColor1 = progressColorValue.data
        val backgroundColorValue = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.backgroundElevated, backgroundColorValue, true)
        val backgroundColor = backgroundColorValue.data

        views.srlFavoriteListDetails.setColorSchemeColors(progressColor1)
        views.srlFavoriteListDetails.setProgressBackgroundColorSchemeColor(backgroundColor)
        views.srlFavoriteListDetails.setOnRefreshListener(refreshListener)

        emptyViews.includeEmptyFavoriteListDetails.setColorSchemeColors(progressColor1)
        emptyViews.includeEmptyFavoriteListDetails.setProgressBackgroundColorSchemeColor(backgroundColor)
        emptyViews.includeEmptyFavoriteListDetails.setOnRefreshListener(refreshListener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden flag is stored before onVisibilityChanged runs, so the presenter reacts using
        // the new value.
        presenter.setHidden(hidden)
        presenter.onVisibilityChanged()
    }

    private fun setMenuItemVisible(visible: Boolean) {
        toolbar.menu.findItem(R.id.action_share).isVisible = visible
    }

    /**
     * Titles are built from each option's titleRes in list order, so the index the sheet returns
     * points into both lists. The options travel in the sheet's data under "list_options", and
     * onActivityResult reads them back for request code 100.
     */
    override fun showListOptions(options: ArrayList<FavoriteListDetailsPresenter.ListOption>) {
        val fragment = AlertBottomSheetFragment()
        val titles: List<String> = options.map { option -> getString(option.titleRes) }
        AlertBottomSheetFragment.setOptions(fragment, titles, false)
        AlertBottomSheetFragment.withData(fragment) {
            putParcelableArrayList("list_options", ArrayList(options))
        }
        fragment.setTargetFragment(this, 100)
        AlertBottomSheetFragment.setupDefaults(fragment)
        router.execute(DialogCommand(null, fragment.toRoute()))
    }

    /**
     * A destructive OK / Cancel sheet. Its result returns under request code 200, and only an OK
     * control result calls onDeleteConfirmed.
     */
    override fun showDeleteListConfirmation() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.product_list_details_delete_alert_title))
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.product_list_details_delete_alert_message))
        AlertBottomSheetFragment.setPositiveText(fragment, getString(R.string.ok_title))
        AlertBottomSheetFragment.setNegativeText(fragment, getString(R.string.cancel_title))
        AlertBottomSheetFragment.setPositiveDestructive(fragment)
        fragment.setTargetFragment(this, 200)
        AlertBottomSheetFragment.setupDefaults(fragment)
        router.execute(DialogCommand(null, fragment.toRoute()))
    }

    override fun startAddToFavoriteList(productId: String) {
        favoriteListFlowStarter.start(productId)
    }

    /**
     * The error and loading states hide the share item, while the content and empty states show it
     * again.
     */
    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable) {
            setMenuItemVisible(false)
        }
    }

    /**
     * Opens the change screen in "RENAME" mode with this fragment as target under request 400,
     * which calls onListRenamed whatever data comes back. Any existing arguments bundle is reused
     * rather than replaced.
     */
    override fun showRenameFavoriteList(favoriteList: FavoriteListView) {
        val fragment = ChangeFavoriteListFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("screen_type", "RENAME")
        arguments.putParcelable("favorite_list", favoriteList)
        fragment.arguments = arguments
        router.execute(
            ForwardCommand(
                fragment
                    .toRoute()
                    .withTarget(this, 400),
                false
            )
        )
    }

    override fun showContent() {
        viewStateSwitcher.showContent {
            setMenuItemVisible(true)
        }
    }

    override fun showFavoriteListInfo(favoriteList: FavoriteListView) {
        toolbar.title = favoriteList.name
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading {
            setMenuItemVisible(false)
        }
    }

    /**
     * Stops the spinners of both refresh layouts, because a refresh may have been started from
     * either state.
     */
    override fun hideLoadingState() {
        views.srlFavoriteListDetails.isRefreshing = false
        emptyViews.includeEmptyFavoriteListDetails.isRefreshing = false
    }

    override fun showEmpty() {
        viewStateSwitcher.showState("empty") {
            setMenuItemVisible(true)
        }
    }

    override fun close() {
        router.execute(BackCommand)
    }

    /**
     * Like showListOptions, but the product travels with the options, and the result comes back
     * under request code 300.
     */
    override fun showProductOptions(
        options: ArrayList<FavoriteListDetailsPresenter.ProductOption>,
        product: Product
    ) {
        val fragment = AlertBottomSheetFragment()
        val titles: List<String> = options.map { option -> getString(option.titleRes) }
        AlertBottomSheetFragment.setOptions(fragment, titles, false)
        AlertBottomSheetFragment.withData(fragment) {
            putParcelableArrayList("list_options", ArrayList(options))
            putParcelable("product", product)
        }
        fragment.setTargetFragment(this, 300)
        AlertBottomSheetFragment.setupDefaults(fragment)
        router.execute(DialogCommand(null, fragment.toRoute()))
    }

    override fun showLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    override fun submitPagedList(lists: PagedList<Any>) {
        adapter.submitList(lists)
    }

    override fun openProduct(product: Product) {
        router.execute(
            ForwardCommand(
                productRouter
                    .createProductFragment(null, product)
                    .toRoute(),
                false
            )
        )
    }

    /**
     * Same as showRenameFavoriteList, but in "SAVE" mode under request 500. The saved list is read
     * back from "extra.FAVORITE_LIST".
     */
    override fun showFavoriteListDetails(favoriteList: FavoriteListView) {
        val fragment = ChangeFavoriteListFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("screen_type", "SAVE")
        arguments.putParcelable("favorite_list", favoriteList)
        fragment.arguments = arguments
        router.execute(
            ForwardCommand(
                fragment
                    .toRoute()
                    .withTarget(this, 500),
                false
            )
        )
    }

    /**
     * Replaces this screen with a fresh details screen built by newInstance, which then goes
     * through the ByList path in onAttach.
     */
    override fun openFavoriteListDetails(favoriteList: FavoriteListView) {
        val route = newInstance(favoriteList).toRoute()
        router.execute(ReplaceCommand(route))
    }

    override fun shareList(shareText: String) {
        requireActivity().share(shareText)
    }

    /**
     * Any result other than RESULT_OK is ignored. The others are dispatched by request code. A
     * missing or -1 SELECTED_POSITION means nothing was picked, and picking the second title gives
     * position 1, which selects options[1].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            100 -> {
                val selectedPosition =
                    data?.getIntExtra("ru.dalvoza.presentation.extra.SELECTED_POSITION", -1) ?: -1
                if (selectedPosition == -1) return

                val options = data?.getParcelableArrayListExtra<FavoriteListDetailsPresenter.ListOption>("list_options")
                options?.let { presenter.onListOptionSelected(it[selectedPosition]) }
            }
            200 -> {
                if (AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK) {
                    presenter.onDeleteConfirmed()
                }
            }
            // All three values must come back, position, options and product, before
            // onProductOptionSelected is called; if any is missing the result is dropped.
            300 -> {
                val selectedPosition =
                    data?.getIntExtra("ru.dalvoza.presentation.extra.SELECTED_POSITION", -1) ?: -1
                if (selectedPosition == -1) return
                val options = data?.getParcelableArrayListExtra<FavoriteListDetailsPresenter.ProductOption>("list_options")
                if (options == null) return

                val product = data.getParcelableExtra<Product>("product") ?: return
                presenter.onProductOptionSelected(product, options[selectedPosition])
            }
            400 -> presenter.onListRenamed()
            500 -> {
                val favoriteList = data?.getParcelableExtra<FavoriteListView>("extra.FAVORITE_LIST") ?: return
                presenter.onListSaved(favoriteList)
            }
        }
    }

    companion object {

        /**
         * Only "favorite_list" is set here, so onAttach always takes the ByList path for screens
         * built this way. The ById path needs the caller to put "favorite_list_id" into the
         * arguments itself.
         */
        fun newInstance(list: FavoriteListView): FavoriteListDetailsFragment {
            val favoriteListDetailsFragment = FavoriteListDetailsFragment()
            val args = favoriteListDetailsFragment.arguments ?: Bundle()
            args.putParcelable("favorite_list", list)
            favoriteListDetailsFragment.arguments = args
            return favoriteListDetailsFragment
        }
    }
}
