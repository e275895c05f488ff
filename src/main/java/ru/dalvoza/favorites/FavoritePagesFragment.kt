/*
 * Shows the user's favorite pages as tabs over a ViewPager, with a presenter deciding which pages
 * exist and which one is selected. onAttach builds the presenter and wires this fragment to it as
 * its view. onViewCreated then sets up the toolbar, the view state switcher, the pager adapter and
 * the tab mediator, and only then calls presenter.start(). That order matters because the
 * presenter's callbacks (setPages, showLoading, showError) use objects that are created in
 * onViewCreated.
 */
package ru.dalvoza.favorites

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.di.ApplicationComponent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.core.CoreComponent
import app.buildvars.FeatureRegistryHolder
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import app.navigation.NavigateCommand2
import app.navigation.RouterProvider
import app.navigation.RouterRoot
import navigation.asRouteScreen
import ru.dalvoza.FavoritesRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design_common.databinding.LayoutAppbarBinding
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.favorites.list.change.ChangeFavoriteListFragment
import ru.dalvoza.feature_favorites.R
import ru.dalvoza.feature_favorites.databinding.FragmentFavoritePagesBinding
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.DebouncedMenuItemHandler
import ru.dalvoza.presentation.base.ViewStateSwitcher

internal class FavoritePagesFragment :
    AbsBaseFragment<FavoritePagesPresenterContract>(R.layout.fragment_favorite_pages),
    FavoritePagesView,
    RouterProvider,
    FavoritesRouter.FavoritesRouterListener {

    // Looked up in the feature registry on every access
    private val favoritesRouter: FavoritesRouter by ReadOnlyProperty<Any?, FavoritesRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(FavoritesRouter::class.java)
    }

    override val root: RouterRoot get() = router

    private lateinit var viewStateSwitcher: ViewStateSwitcher
    internal var filterMenuItem: MenuItem? = null
    private lateinit var pagerAdapter: FavoritePagesAdapter
    private val views by viewBinding(FragmentFavoritePagesBinding::bind)
    private val actionBarViews by viewBinding(LayoutAppbarBinding::bind, R.id.appbar_layout)

    /**
     * Delegates to the presenter rather than selecting a tab directly, so the presenter stays the
     * source of truth for the current page.
     */
    override fun selectListsTab() = presenter.selectListsPage()

    override fun showPage(favoritePage: FavoritesRouter.FavoritePage) {
        // The inclusive range reaches one index past the last tab, where getTabAt returns null and
        // mapNotNull drops it. Tabs are matched by the tag that setPages assigns, so before pages
        // are set nothing matches and nothing is selected.
        val tab = (0..views.tabs.tabCount)
            .mapNotNull { views.tabs.getTabAt(it) }
            .firstOrNull { it.tag == favoritePage }

        if (tab != null) {
            views.tabs.selectTab(tab, true)
        }
    }

    override fun showCreateListDialog() {
        val favoriteListsRouter = router
        val createListScreen = ChangeFavoriteListFragment()
        // Reuses any existing arguments bundle and adds the screen type to it, so values already
        // stored there are kept.
        val arguments = createListScreen.arguments ?: Bundle()
        arguments.putString("screen_type", "CREATE")
        createListScreen.arguments = arguments
        favoriteListsRouter.execute(NavigateCommand2(createListScreen.asRouteScreen(), false))
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun hideLoading() = viewStateSwitcher.showContent()

    override fun showLoading() = viewStateSwitcher.showLoading()

    override fun setPages(tabs: List<FavoritesRouter.FavoritePage>) {
        // notifyDataSetChanged makes the attached TabLayoutMediator rebuild the tabs. The loop
        // below then adds a tag to each tab and indexes tabs by position, which assumes there is
        // one tab per page. Example: 3 pages give 3 tabs and gTabs is shown; 1 page hides gTabs.
        pagerAdapter.pages = tabs.toMutableList()
        pagerAdapter.notifyDataSetChanged()

        val context = requireContext()

        for (tabIndex in 0..<views.tabs.tabCount) {
            views.tabs.getTabAt(tabIndex)?.let { tabItem ->
                tabItem.text = tabs[tabIndex].title(context)
                tabItem.tag = tabs[tabIndex]
            }
        }

        views.gTabs.isVisible = tabs.count() > 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The shared AuthComponent is created only the first time; later attaches reuse whatever
        // instance the holder already has.
        if (SecondaryComponentHolder.instance == null) {
            SecondaryComponentHolder.instance = AuthComponent(ApplicationComponent.INSTANCE, CoreComponent.INSTANCE)
        }

        val component: AuthComponent = checkNotNull(SecondaryComponentHolder.instance)

        // favoritesConfig() is evaluated once here, and the bound reference is passed to the
        // presenter. The presenter then reads isFavoriteListsEnabled from that config object
        // whenever it calls the reference.
        val favoritePagesPresenter = component.favoritePagesPresenterFactory().create(
            favoritesRouter.favoritesConfig()::isFavoriteListsEnabled,
        )
        favoritePagesPresenter.view = this
        presenter = favoritePagesPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Declares that this fragment takes part in options menu handling.
        setHasOptionsMenu(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only child fragments that are currently visible, such as the shown page, receive this
        // fragment's hidden state.
        for (fragment in childFragmentManager.fragments.filter { it.isVisible }) {
            fragment.onHiddenChanged(hidden)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before presenter.start(), because the loading and error callbacks go
        // through this switcher.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(ru.dalvoza.R.string.favorites_title)
            navigationIcon = null

            inflateMenu(R.menu.fragment_favorites)

            // Setup the menu item handling
            val menuItemHandler = DebouncedMenuItemHandler(FavoriteMenuItemListener(this@FavoritePagesFragment))
            setOnMenuItemClickListener { menuItemHandler.onMenuItemSelected(it) }

            filterMenuItem = menu.findItem(R.id.favorite_action_create_list)
            // The create-list action starts out hidden.
            filterMenuItem?.isVisible = false
        }

        pagerAdapter = FavoritePagesAdapter(this)
        // Starts with no pages, so the mediator creates no tabs until setPages supplies them.
        pagerAdapter.pages = emptyList()

        views.pages.adapter = pagerAdapter

        // Titles are set here whenever the mediator regenerates tabs; setPages additionally tags
        // each tab so that showPage can find it.
        val mediator = TabLayoutMediator(views.tabs, views.pages) { tab, position ->
            tab.text = pagerAdapter.pages[position].title(requireContext())
        }
        mediator.attach()
        views.tabs.addOnTabSelectedListener(FavoriteTabSelectedListener(this))

        actionBarViews.actionBar.root.isVisible = false

        requireView().findViewById<View>(R.id.appbar_anchor).let { view ->
            view.setOnClickListener(DebouncedClickListener(Ref.LongRef(), this))
        }

        // This comes last so that every view-backed collaborator exists before the presenter can
        // call back.
        presenter.start()
    }

    companion object
}
