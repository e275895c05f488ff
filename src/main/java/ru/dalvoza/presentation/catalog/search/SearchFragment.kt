/*
 * Runs a product search screen. onViewCreated builds a view state switcher, a chip list of
 * categories, a two-column product grid and a skeleton grid, then starts the presenter, which
 * calls back through the SearchScreen methods to show the initial, loading, content, empty or
 * error state. Text comes either from a custom EditText inflated into a ViewStub (NORMAL style) or
 * from a SearchView placed in the toolbar menu (TOOLBAR and TRANSPARENT), and searchQuery reads
 * whichever one exists. The isSearchActive flag is shared by changeViewsBackgroundState and
 * switchProductsStub, so the first must update it before the second reads it. onDestroyView
 * detaches the listeners and pending posts that onViewCreated set up.
 */
package ru.dalvoza.presentation.catalog.search

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import decoration.SpaceDividerDecoration
import app.buildvars.FeatureRegistryHolder
import injection.CatalogComponentHolder
import injection.DaggerCatalogComponent
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmapping.GoodsView
import app.navigation.ForwardCommand as Forward
import navigation.Replace
import navigation.Screen
import app.navigation.toRoute as toScreen
import app.location.PlatformComponent
import plurals.getQuantityString
import repository.RepositoryComponent
import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.CatalogFeatureConfig.SearchScreenConfig.ScreenStyle
import ru.dalvoza.CatalogFeatureConfigProvider
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.design.NumberFormatter as DesignConfig
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.SearchViewFactory.createSearchView
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog.R
import ru.dalvoza.feature_catalog.databinding.FragmentSearchBinding
import ru.dalvoza.feature_catalog.databinding.LayoutEmptyResultBinding
import ru.dalvoza.feature_catalog.databinding.LayoutSearchBinding
import ru.dalvoza.feature_catalog.databinding.ToolbarCustomSearchBinding
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.TintColor
import ru.dalvoza.presentation.base.extension.VisibilityAnimationListener
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getCompatDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard as hideSoftKeyboard
import ru.dalvoza.presentation.base.extension.screenWidth
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.product.ProductDelegate
import skeleton.ProductSkeletonDelegate

class SearchFragment : AbsBaseFragment<SearchActions>(R.layout.fragment_search), SearchScreen {
    /**
     * Определяет, какой тип поиска нужно использовать
     */
    private val featureConfig: CatalogFeatureConfig by ReadOnlyProperty<SearchFragment, CatalogFeatureConfig> { _, _ ->
        FeatureRegistryHolder.registry.get(CatalogFeatureConfigProvider::class.java).config
    }

    private val rootViews by viewBinding(FragmentSearchBinding::bind)
    /**
     * Bound to the included layout with id layout_search, not to the fragment root that rootViews
     * wraps.
     */
    private val views by viewBinding(LayoutSearchBinding::bind, R.id.layout_search)
    private val emptyViews by viewBinding(LayoutEmptyResultBinding::bind, R.id.layout_empty_result)
    /**
     * Like featureConfig, this is fetched from the registry on every access.
     */
    private val productRouter: ProductRouter by ReadOnlyProperty<SearchFragment, ProductRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(ProductRouter::class.java)
    }

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    private lateinit var glide: RequestManager

    /**
     * Kept so onDestroyView can remove exactly this watcher from searchInput; it is only created
     * in NORMAL style.
     */
    private var searchTextWatcher: SearchTextWatcher? = null

    /**
     * Only assigned in NORMAL style, so calls made through it do nothing in the other styles.
     */
    private var searchInput: EditText? = null

    private val skeletonAnimationInterpolator: Interpolator by lazy { DecelerateInterpolator() }

    /**
     * Only assigned in setupSearchViewInOptionMenu, which runs in a later main-thread message and
     * only in TOOLBAR and TRANSPARENT styles.
     */
    private var searchView: SearchView? = null

    /**
     * Starts as true, so a first changeViewsBackgroundState(true) starts no animation, while a
     * first call with false plays the animator in reverse, from the shadow colour to colorSurface.
     */
    private var isSearchActive = true

    private lateinit var backgroundColorAnimator: ValueAnimator

    private lateinit var categoryDelegate: ProductSearchAdapter
    private lateinit var categoryAdapter: DelegationAdapter

    private lateinit var productDelegate: ProductDelegate
    internal lateinit var productAdapter: DelegationAdapter

    /**
     * Used both to defer the SearchView setup and, in onDestroyView, to drop that post if it has
     * not run yet.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The catalog component is built once into a shared holder and reused; injection happens
     * before super.onAttach so injected members are set before the base class uses them.
     */
    override fun onAttach(context: Context) {
        if (!CatalogComponentHolder.isInitialized()) {
            CatalogComponentHolder.INSTANCE = DaggerCatalogComponent.builder()
                .platformComponent(PlatformComponent.INSTANCE)
                .repositoryComponent(RepositoryComponent.INSTANCE)
                .build()
        }
        CatalogComponentHolder.INSTANCE.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Cancels the colour animation and removes the text and query listeners so nothing writes to
     * the destroyed views; removeCallbacksAndMessages(null) discards every pending post on
     * mainHandler, including the deferred SearchView setup.
     */
    override fun onDestroyView() {
        backgroundColorAnimator.cancel()
        backgroundColorAnimator.removeAllUpdateListeners()

        searchTextWatcher?.let { searchInput?.removeTextChangedListener(it) }

        searchTextWatcher = null

        this.searchView?.setOnQueryTextListener(null)

        mainHandler.removeCallbacksAndMessages(null)

        super.onDestroyView()
    }

    /**
     * Only the SearchView query is saved; in NORMAL style searchView is null and nothing is put
     * into the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        searchView?.query
            ?.let { outState.putCharSequence(EXTRA_QUERY, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide must be set before the product and skeleton delegates below, which take it in
        // their constructors.
        glide = Glide.with(this)

        val stateSwitcher = ViewStateSwitcherFactory.create(views.root)
        this.viewStateSwitcher = stateSwitcher
        // The empty layout is registered under VIEW_EMPTY, the key showEmpty uses to switch to it.
        stateSwitcher.addState(emptyViews.root, VIEW_EMPTY)

        val animationDuration = 250L
        val typedValue = TypedValue()
        // resolveAttribute with resolveRefs set to true leaves the resolved colour value in
        // typedValue.data, which becomes the animator's start colour.
        requireContext().theme.resolveAttribute(R.attr.colorSurface, typedValue, true)
        backgroundColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            typedValue.data,
            ContextCompat.getColor(requireContext(), R.color.catalog_search_shadow)
        ).apply {
            interpolator = AccelerateInterpolator()
            duration = animationDuration
            // Each frame writes the interpolated ARGB value to the category list background, so
            // start() fades towards the shadow colour and reverse() fades back over the same 250
            // ms.
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                views.rvCategories.setBackgroundColor(color)
            }
        }

        val fragmentView = requireView()

        // В зависимости от стиля экрана поиска настраиваем отступы и строку поиска
        when (featureConfig.searchScreenConfig.screenStyle) {
            ScreenStyle.NORMAL -> {
                rootViews.vgRoot.apply {
                    // In NORMAL style every child except the toolbar stub is pushed down by a 56
                    // dp top margin so the content sits below the search bar inflated into that
                    // stub; the cast requires each child's params to be MarginLayoutParams.
                    val toolbarHeight = 56.dp
                    for (i in 0 until childCount) {
                        val child: View = getChildAt(i)
                        if (child.id == R.id.toolbar_stub) continue

                        (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin = toolbarHeight
                    }
                }

                val stubToolbar = fragmentView.findViewById<ViewStub>(R.id.toolbar_stub)
                // The layout resource must be set before inflate(), which swaps the stub for the
                // inflated search bar.
                stubToolbar.layoutResource = R.layout.toolbar_custom_search
                val inflated = stubToolbar.inflate()

                val editText = ToolbarCustomSearchBinding.bind(inflated)

                editText.vgBack.setOnDebouncedClickListener {
                    activity?.onBackPressed()
                }

                // search_input is looked up only after the stub has been inflated.
                searchInput = fragmentView.findViewById(R.id.search_input)

                // The keyboard is shown only when the fragment is visible.
                if (!isHidden) {
                    searchInput?.let { it.showKeyboard() }
                }

                searchInput?.setOnEditorActionListener(SearchEditorActionListener(this))

                searchTextWatcher = SearchTextWatcher(this).also { searchInput?.addTextChangedListener(it) }
            }
            // The other styles drop the app bar background and paint the root with the same shadow
            // colour the animator ends on.
            ScreenStyle.TOOLBAR, ScreenStyle.TRANSPARENT -> {
                views.appbar.background = null
                rootViews.root.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.catalog_search_shadow)
                )
            }
        }

        views.btnSeeAll.setOnDebouncedClickListener {
            presenter.clickSeeAll()
        }

        fragmentView.findViewById<View>(R.id.clear_history)!!.setOnDebouncedClickListener {
            presenter.clearHistory()
        }

        // The click lambda reads categoryAdapter only when a chip is tapped, so assigning the
        // adapter on the following line is early enough; the item at that position must be a
        // Category for the cast.
        categoryDelegate = ProductSearchAdapter(
            requireContext(),
            DesignConfig()
        ) { position ->
            val category = categoryAdapter.items[position] as Category
            openCategory(category)
        }
        categoryAdapter = DelegationAdapter()
        // The category delegate is registered under view type 0.
        categoryAdapter.delegatesManager.addDelegate(0, categoryDelegate)

        views.rvCategories.apply {
            // Chips are laid out up to six per row, centred, with spacing of 8 dp both ways.
            layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                .setScrollingEnabled(true)
                .setMaxViewsInRow(6)
                .setGravityResolver { Gravity.CENTER }
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build()

            val margin = 8f.dp
            addItemDecoration(SpacingItemDecoration(margin, margin))

            // Without an item animator, the lists replaced by setItems in showGoods redraw without
            // default change animations.
            itemAnimator = null

            adapter = categoryAdapter
        }

        productDelegate = ProductDelegate(
            requireContext(),
            glide,
            DesignConfig(),
            this::openProduct,
            SearchProductListener(this)
        ).apply {
            // Both flags come from the feature config and must be set before products are bound.
            isMultistoreActive = featureConfig.searchScreenConfig.isMultistoreActive
            withLoadingStrategy = featureConfig.withLoadingStrategy
        }
        productAdapter = DelegationAdapter()
        productAdapter.delegatesManager.addDelegate(productDelegate)

        val padding = 8f.dp
        val itemsMarginHalf = padding / 2
        // The predicate is true only for the last position: with 10 items, only position 9 gives 9
        // >= 9.
        val decoration = SpaceDividerDecoration(padding, true) { position ->
            position >= (productAdapter.items.size - 1)
        }

        views.rvSearch.apply {
            // The two setPadding calls set left and then right to half of the 8 dp padding,
            // keeping the top and bottom values.
            setPadding(itemsMarginHalf, paddingTop, paddingRight, paddingBottom)
            setPadding(paddingLeft, paddingTop, itemsMarginHalf, paddingBottom)
            addItemDecoration(decoration)
            itemAnimator = null
            adapter = productAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        val context = requireContext()

        views.skeletonGrid.apply {
            layoutManager = GridLayoutManager(context, 2)
        }

        val adapter = DelegationAdapter()
        adapter.delegatesManager.addDelegate(ProductSkeletonDelegate(context, glide))

        val skeletonPadding = 8f.dp
        val decorator = SpaceDividerDecoration(skeletonPadding, true) { position ->
            position >= (adapter.items.size - 1)
        }

        views.skeletonGrid.apply {
            addItemDecoration(decorator)
            this.adapter = adapter
            // Returning true consumes every touch, so the placeholder grid cannot be scrolled or
            // tapped.
            setOnTouchListener { _, _ -> true }
        }

        // Отправка скелетонов элементов в сетку: столько, чтобы заполнить экран по высоте
        val skeletonItemHeight = context.screenWidth / 2
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenSize = Point()
        windowManager.defaultDisplay.getSize(screenSize)
        adapter.setItems(
            (0 until screenSize.y / skeletonItemHeight * 2 + 2).map { ProductSkeletonDelegate.SkeletonItem }
        )

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        // Both branches depend on the same style check as the when block above.
        if (featureConfig.searchScreenConfig.screenStyle == ScreenStyle.NORMAL) {
            // Для обычного стиля используется своя строка поиска вместо тулбара
            toolbar.isGone = true
        } else {
            toolbar.title = null
            toolbar.navigationIcon = getCompatDrawable(
                R.drawable.ic_arrow_back, TintColor.Attr(R.attr.colorDesignPrimary)
            )
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            // Posting defers the SearchView setup until after onViewCreated returns, so
            // presenter.start() below runs while searchView is still null.
            mainHandler.post { setupSearchViewInOptionMenu(toolbar, savedInstanceState) }
        }

        // Started last because its callbacks use the adapters, the switcher and the animator built
        // above.
        presenter.start()
    }

    /**
     * Inflates the search menu, puts a configured SearchView in it as the action view and expands
     * it, then restores a saved query. The restore step runs even when the menu item is missing,
     * in which case searchView stays null and nothing is set.
     */
    private fun setupSearchViewInOptionMenu(toolbar: Toolbar, savedInstanceState: Bundle?) {
        toolbar.inflateMenu(R.menu.menu_search)
        val menuItem = toolbar.menu?.findItem(R.id.search)

        if (menuItem != null) {
            val context = requireContext()
            val view = createSearchView(context).apply {
                this@SearchFragment.searchView = this

                // Plain text input with the first letter of each sentence capitalised.
                this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                queryHint = getString(R.string.search_screen_search_hint)

                setOnQueryTextListener(SearchQueryListener(this@SearchFragment))

                (arguments?.getString(EXTRA_SEARCH_QUERY))?.let { newQuery ->
                    CoroutineScope(Dispatchers.Main).launch {
                        setQuery(newQuery, false)
                        requestFocus()
                    }
                }

                findViewById<ImageView>(R.id.search_close_btn).apply {
                    setImageDrawable(
                        getCompatDrawable(
                            R.drawable.ic_close_24, TintColor.Attr(R.attr.colorDesignSecondary)
                        )
                    )
                    // The close button sets an empty query and submits it, unlike the argument and
                    // restore paths, which pass false.
                    setOnClickListener { setQuery("", true) }
                }
            }

            menuItem.actionView = view

            val menuHider = SearchMenuExpandListener(this)
            // The action view is expanded right away so the search field is open as soon as the
            // toolbar shows it.
            menuItem.setOnActionExpandListener(menuHider)
            menuItem.expandActionView()

            val toolbarView = requireView().findViewById<Toolbar>(R.id.toolbar)

            toolbarView.apply {
                val pathCollapse = R.drawable.ic_arrow_back
                val tintColor = TintColor.Attr(R.attr.colorDesignPrimary)

                // The collapse icon uses the same tinted back arrow as the navigation icon.
                collapseIcon = context.getCompatDrawable(pathCollapse, tintColor)
            }
        }

        // Returns here when there is no saved state or no saved query; a blank saved query is also
        // ignored.
        val query = savedInstanceState?.getCharSequence(EXTRA_QUERY) ?: return

        if (query.isNotBlank()) {
            searchView?.setQuery(query, false)
        }
    }

    /**
     * Reads from whichever input the current style created and gives an empty string when that
     * input does not exist yet.
     */
    val searchQuery: String get() = when (featureConfig.searchScreenConfig.screenStyle) {
        ScreenStyle.NORMAL -> searchInput?.text?.toString() ?: ""
        ScreenStyle.TOOLBAR, ScreenStyle.TRANSPARENT -> searchView?.query?.toString() ?: ""
    }

    override fun setSearchHintVisible(isSearchHintVisible: Boolean) {
        productDelegate.isSearchHintVisible = isSearchHintVisible
    }

    override fun showError(throwable: Throwable) {
        // The block runs as the error state is shown: it hides the keyboard, drops input focus and
        // moves the background to the inactive state.
        viewStateSwitcher.showError(throwable) {
            hideKeyboard()
            searchInput?.clearFocus()
            changeViewsBackgroundState(false)
        }
    }

    override fun showContent() {
        viewStateSwitcher.showContent {
            changeViewsBackgroundState(false)
            switchProductsStub(false)
        }
    }

    /**
     * Loading keeps the content state and only shows the skeleton overlay on top of it;
     * showContent differs only in hiding that overlay.
     */
    override fun showLoading() {
        viewStateSwitcher.showContent {
            changeViewsBackgroundState(false)
            switchProductsStub(true)
        }
    }

    override fun showEmpty() {
        viewStateSwitcher.showState(VIEW_EMPTY) {
            changeViewsBackgroundState(false)
        }
    }

    /**
     * Replaces both lists. The category list is hidden when empty, and the count text and see-all
     * button depend on the products.
     */
    override fun showGoods(goods: GoodsView) {
        categoryAdapter.setItems(goods.categories)

        productAdapter.setItems(goods.products)

        if (goods.categories.isEmpty()) {
            views.rvCategories.isGone = true
        } else {
            views.rvCategories.isVisible = true
        }

        if (goods.products.isEmpty()) {
            views.btnSeeAll.isVisible = false
            views.tvProductCount.isGone = true
        } else {
            views.tvProductCount.isVisible = true

            // The text uses the total count from the server, not the loaded list size, and fills
            // two plural tokens with the same number.
            val count = goods.totalCount
            views.tvProductCount.text = getString(
                R.string.title_search_results,
                getQuantityString(R.plurals.token_context, count, count),
                getQuantityString(R.plurals.token_items, count, count)
            )

            // The see-all button shows only when more products exist than were loaded: totalCount
            // 120 with 20 loaded shows it, while 20 with 20 hides it.
            if (count == goods.products.size) {
                views.btnSeeAll.isVisible = false
            } else {
                views.btnSeeAll.isVisible = true
            }
        }
    }

    override fun updateProducts(productIds: Set<String>) {
        productDelegate.emptyProductCart(productIds, productAdapter)
    }

    override fun updateProduct(productId: String, isOpenedOnStore: Boolean) {
        productDelegate.selectProductCart(productId, isOpenedOnStore, productAdapter)
    }

    override fun updateFavorite(productId: String, isFavorite: Boolean) {
        productDelegate.updateFavorite(productId, isFavorite, productAdapter)
    }

    override fun setCartActionsEnabled(isEnabled: Boolean) {
        productDelegate.isCartActionsEnabled = isEnabled
    }

    override fun openProduct(product: Product) {
        hideKeyboard()
        // Products always open with Forward, whatever the screen style, unlike navigateTo.
        router.execute(Forward(productRouter.createProductFragment(null, product).toScreen(), false))
    }

    override fun openCategory(category: Category) {
        // runOnUiThread keeps the keyboard and navigation calls on the main thread, since this can
        // be reached from adapter callbacks.
        requireActivity().runOnUiThread {
            hideKeyboard()
            navigateTo(
                CatalogFragment.newInstance(category).toScreen()
            )
        }
    }

    /**
     * Unlike showContent, this marks the search as active, which starts the background animation
     * and installs the overlay touch listener.
     */
    override fun showInitial() {
        viewStateSwitcher.showContent {
            changeViewsBackgroundState(true)
            switchProductsStub(false)
        }
    }

    override fun openCatalog(query: String) {
        hideKeyboard()
        val catalogFragment = CatalogFragment()
        CatalogFragment.putArguments(catalogFragment, CatalogRoute.SearchRoute(query))
        navigateTo(catalogFragment.toScreen())
    }

    // Under the price restriction products are sold on request, so the cards take no cart actions.
    override fun priceRestriction(isEnabled: Boolean) = setCartActionsEnabled(!isEnabled)

    override fun showSearchState(viewState: GoodsView) = showGoods(viewState)

    override fun clearResults() = showInitial()

    override fun showSuggestions(suggestions: Set<String>) = updateProducts(suggestions)

    override fun setQueryText(query: String, submit: Boolean) {
        searchInput?.setText(query)
        searchView?.setQuery(query, submit)
    }

    /**
     * true shows the skeleton through showLoading; false hides it through showContent.
     */
    override fun setLoading(loading: Boolean) = if (loading) showLoading() else showContent()

    override fun hideLoading() = showContent()

    override fun setRefreshing(refreshing: Boolean) = setLoading(refreshing)

    override fun hideKeyboard() = hideSoftKeyboard()

    override fun showProduct(product: Product) = openProduct(product)

    override fun showItem(category: Category) = openCategory(category)

    /**
     * NORMAL style replaces this screen, so going back skips the search; the other styles push the
     * new screen on top.
     */
    internal fun navigateTo(screen: Screen) {
        val command = when (featureConfig.searchScreenConfig.screenStyle) {
            ScreenStyle.NORMAL -> Replace(screen)
            ScreenStyle.TOOLBAR, ScreenStyle.TRANSPARENT -> Forward(screen, false)
        }
        router.execute(command)
    }

    /**
     * Does nothing in NORMAL style. The colour animation runs only when the state actually
     * changes: showInitial followed by showContent flips the flag to false and reverses from
     * shadow to surface. The touch listener is set again on every call.
     */
    private fun changeViewsBackgroundState(isActive: Boolean) {
        if (featureConfig.searchScreenConfig.screenStyle != ScreenStyle.NORMAL) {
            if (isActive != isSearchActive) {
                isSearchActive = isActive
                if (backgroundColorAnimator.isRunning) {
                    backgroundColorAnimator.cancel()
                }
                if (isActive) {
                    backgroundColorAnimator.start()
                } else {
                    backgroundColorAnimator.reverse()
                }
            }
            if (isActive) {
                views.catalogTouchEater.setOnTouchListener(SearchOverlayTouchListener(this))
            } else {
                views.catalogTouchEater.setOnTouchListener(null)
            }
        }
    }

    /**
     * Reads isSearchActive after callers have updated it through changeViewsBackgroundState. In
     * TOOLBAR and TRANSPARENT styles, showLoading and showContent leave the flag false, so the
     * overlay toggles instantly; showInitial sets it to true, so the overlay fades out over 200
     * ms. In NORMAL style the flag stays true, so the overlay always animates.
     */
    private fun switchProductsStub(isActive: Boolean) {
        val isCurrent = !isSearchActive

        val duration = if (isActive) 500L else 200L
        val stubScale: View = views.vgSkeleton
        val interpolator = skeletonAnimationInterpolator

        // Any running fade is cancelled first, so a new call does not race with the previous
        // animation.
        stubScale.animate().cancel()

        if (isCurrent) {
            stubScale.alpha = 1f
            stubScale.isGone = !isActive
        } else {
            val alpha = if (isActive) 1f else 0f
            // Fades in over 500 ms or out over 200 ms, and passes the target state to
            // VisibilityAnimationListener.
            stubScale.animate()
                .setInterpolator(interpolator)
                .alpha(alpha)
                .setDuration(duration)
                .setListener(VisibilityAnimationListener(stubScale, isActive))
        }
    }

    companion object {
        /**
         * EXTRA_QUERY is the saved-state key for the query, EXTRA_SEARCH_QUERY the argument key
         * for a starting query, and VIEW_EMPTY the switcher key of the empty layout.
         */
        private const val EXTRA_QUERY = "query"
        private const val EXTRA_SEARCH_QUERY = "search_query"
        private const val VIEW_EMPTY = "empty"
    }
}
