/*
 * Shows a region list the user picks from, driven by a presenter that onAttach builds from a
 * component cached in RegionComponentHolder. The presenter calls back through the RegionListView
 * methods, which switch view states with a ViewStateSwitcher and update the row adapter. Each
 * state change sets isContentVisible and invalidates the options menu, so onPrepareOptionsMenu
 * shows the search item only while content is shown. Confirming a located region goes through a
 * bottom-sheet dialog whose OK result comes back in onActivityResult and is passed to
 * presenter.onRegionSelected. Order matters: the presenter must exist before super.onAttach, and
 * onViewCreated sets up the adapter and switcher before calling presenter.start().
 */
package ru.dalvoza.region.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ApplicationComponent
import decoration.ListDividerDecoration
import app.di4.AppComponent
import di.RegionComponent
import di.RegionComponentHolder
import di.RegionPresenterFactory
import di.RegionPresenterModule
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.data.auth.ServiceFactory
import ru.dalvoza.design.SearchViewFactory
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.auth.AuthDataSourceHolderFactory
import ru.dalvoza.domain.auth.AuthRegionsRepositoryFactory
import ru.dalvoza.domain.auth.FindUserRegionFactory
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.SetAuthEnabledUseCaseFactory
import ru.dalvoza.domain.auth.SetRegionUseCaseFactory
import ru.dalvoza.domain.auth.employee.seller.RegionUseCaseFactory
import ru.dalvoza.domain.permissions.PermissionCheckerFactory
import ru.dalvoza.domain.permissions.PermissionsSourceFactory
import ru.dalvoza.domain.permissions.PermissionsStoreFactory
import ru.dalvoza.feature_select_region.R
import ru.dalvoza.feature_select_region.databinding.FragmentSelectRegionBinding
import ru.dalvoza.location.domain.LocationPermissionCheckerFactory
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
import ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.onClick
import ru.dalvoza.presentation.base.navigation.BackPressHandler
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

class SelectRegionFragment :
    ActionBarFragment<RegionPickerView>(R.layout.select_region),
    RegionListView, BackPressHandler {

    /**
     * Each read of this delegated property runs RouteCommanderProvider.getValue, so the registry
     * lookup repeats on every navigation call instead of being cached.
     */
    private val routeCommander: SelectRegionRouteCommander by RouteCommanderProvider()
    /**
     * Assigned in onViewCreated; any state callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private val views by viewBinding(FragmentSelectRegionBinding::bind, R.id.root)

    private var searchView: SearchView? = null
    /**
     * Both lateinit fields are assigned in onViewCreated before presenter.start(), so presenter
     * callbacks that touch rows must not arrive earlier.
     */
    internal lateinit var adapter: DelegationAdapter
    internal lateinit var regionDelegate: RegionAdapter
    internal var needsRefresh: Boolean = false
    private var searchMenuItem: MenuItem? = null
    /**
     * Only showContent sets this to true; onPrepareOptionsMenu copies it into the search item's
     * visibility.
     */
    private var isContentVisible: Boolean = false
    /**
     * Read by the divider predicate in onViewCreated, which returns true for position 0 only while
     * this is true.
     */
    internal var regionsSuggested: Boolean = false

    /**
     * Both the old and new codes are refreshed so the old row loses its mark and the new row gains
     * it; going from "A" to "B" rebinds rows A and B only.
     */
    override fun showCurrentRegion(regionId: String) {
        val prev = regionDelegate.currentRegionCode
        regionDelegate.currentRegionCode = regionId
        RegionAdapter.refreshItemById(prev, adapter)
        RegionAdapter.refreshItemById(regionId, adapter)
    }

    override fun showRegions(regions: List<Region>, isSuggested: Boolean) {
        // Set before the items change, so the divider predicate sees the new flag when rows
        // rebind.
        regionsSuggested = isSuggested
        // The list is copied into an ArrayList<Any> because the adapter holds untyped items; the
        // row click callback casts them back to Region.
        adapter.items = ArrayList<Any>(regions)
    }

    override fun showEmptyList() {
        // An empty result is not shown in place; it navigates to the region chooser.
        routeCommander.openRegionChooser(router)
    }

    override fun showFindRegionLoading() {
        // TAG_LOADING names the vgFindRegionLoading view registered in onViewCreated. The callback
        // hides the keyboard and clears isContentVisible, so the menu refresh hides search.
        viewStateSwitcher.showState(TAG_LOADING, {
            hideKeyboard()
            isContentVisible = false
            activity?.invalidateOptionsMenu()
        })
    }

    override fun showMessage(regionId: String) {
        // Same swap-and-refresh pattern as showCurrentRegion, applied to selectedRegionCode.
        val prev = regionDelegate.selectedRegionCode
        regionDelegate.selectedRegionCode = regionId
        RegionAdapter.refreshItemById(prev, adapter)
        RegionAdapter.refreshItemById(regionId, adapter)
    }

    override fun showError(throwable: Throwable) {
        // Like loading, the error state hides the keyboard and clears isContentVisible so search
        // is hidden while the error is shown.
        viewStateSwitcher.showError(throwable, {
            hideKeyboard()
            isContentVisible = false
            activity?.invalidateOptionsMenu()
        })
    }

    override fun showContent() {
        // The only state callback that makes the search item visible again.
        viewStateSwitcher.showContent({
            isContentVisible = true
            activity?.invalidateOptionsMenu()
        })
    }

    override fun showLoading() {
        viewStateSwitcher.showProgress({
            hideKeyboard()
            isContentVisible = false
            activity?.invalidateOptionsMenu()
        })
    }

    /**
     * Returns true only when the search item was expanded and collapseActionView reports success;
     * otherwise false.
     */
    override fun collapseSearchView(): Boolean {
        if (searchMenuItem?.isActionViewExpanded == true) {
            return searchMenuItem?.collapseActionView() == true
        }

        return false
    }

    /**
     * The back press counts as handled only when it collapsed the search view; otherwise it is
     * left to other handlers.
     */
    override fun onBackPressed(): Boolean = collapseSearchView()

    override fun closeScreen() {
        routeCommander.openRegionDetail(router)
    }

    /**
     * Reinstalls the toolbar as the support action bar on every call. The back button defaults to
     * shown when arguments are null or lack the flag.
     */
    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.apply {
                setTitle(R.string.choose_region_title)
                val backButtonEnabled = arguments?.getBoolean(ARG_BACK_BUTTON_ENABLED, true) ?: true
                setDisplayHomeAsUpEnabled(backButtonEnabled)
                setDisplayShowHomeEnabled(backButtonEnabled)
                setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_back_accent, ColorSource.AttrColor(R.attr.colorAccent)))
            }
        }
    }

    /**
     * The region is put into the dialog's data under EXTRA_REGION, and onActivityResult reads the
     * same key from the returned intent. The target fragment and CODE_REQUEST_CONFIRM_REGION route
     * the answer back here. showNow commits the dialog at once under TAG_REGION_CONFIRM_DIALOG,
     * which onViewCreated uses to find it after recreation.
     */
    override fun showIsUserLocation(region: Region) {
        runWhenResumed {
            val frag = AlertBottomSheetFragment()
            with(AlertBottomSheetFragment) {
                frag.setTitle(getString(R.string.region_confirm_question))
                frag.setMessage(getString(R.string.region_confirm_q, region.displayName))
                frag.setPositiveButton(getString(R.string.yes))
                frag.setNegativeButton(getString(R.string.no))
                setNotCancelable(frag)
                frag.setTargetFragment(this@SelectRegionFragment, CODE_REQUEST_CONFIRM_REGION)
                frag.withData { putParcelable(EXTRA_REGION, region) }
            }
            frag.showNow(parentFragmentManager, TAG_REGION_CONFIRM_DIALOG)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CODE_REQUEST_CONFIRM_REGION -> {
                if (data == null) return
                // A missing intent or missing region ends handling silently.
                val region = data.getParcelableExtra<Region>(EXTRA_REGION) ?: return
                // Only ControlResult.OK selects the region; every other answer does nothing.
                when (AlertBottomSheetFragment.getControlResult(data)) {
                    AlertBottomSheetFragment.ControlResult.OK -> {
                        // Set Region
                        presenter.onRegionSelected(region)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // The component graph is built only while the holder is empty; later attaches reuse the
        // cached one. The same authDataSourceProvider and permissionsDataSourceProvider instances
        // are passed to every factory that needs them.
        if (RegionComponentHolder.component == null) {
            val applicationComponent = ApplicationComponent.INSTANCE
            val appComponent = AppComponent.INSTANCE
            val component = RegionComponent()
            component.contextProvider = RegionComponent.ContextProvider(applicationComponent)
            val authDataSource = RegionComponent.AuthDataSourceProvider(appComponent)
            component.authDataSourceProvider = authDataSource
            component.authDataSourceHolderFactory = AuthDataSourceHolderFactory(authDataSource)
            val locationProvider = RegionComponent.LocationProviderProvider(appComponent)
            component.locationProviderProvider = locationProvider
            component.findUserRegionFactory = FindUserRegionFactory(
                locationProvider,
                RegionComponent.CommonDataSourceProvider(appComponent),
                RegionComponent.LocationCalculatorProvider(appComponent),
                RegionComponent.QaLoggerProvider(applicationComponent),
            )
            component.authRegionsRepositoryFactory = AuthRegionsRepositoryFactory.create(component.authDataSourceProvider)
            component.setRegionUseCaseFactory = SetRegionUseCaseFactory(component.authDataSourceProvider)
            component.setAuthEnabledUseCaseFactory = SetAuthEnabledUseCaseFactory(component.authDataSourceProvider)
            component.authStateProvider = RegionComponent.AuthStateProvider(appComponent)
            val permissionsDataSource = RegionComponent.PermissionsDataSourceProvider(appComponent)
            component.permissionsDataSourceProvider = permissionsDataSource
            component.locationPermissionCheckerFactory = LocationPermissionCheckerFactory(permissionsDataSource)
            component.permissionCheckerFactory = PermissionCheckerFactory.create(component.permissionsDataSourceProvider)
            val errorResolver = RegionComponent.ErrorResolverProvider(appComponent)
            component.uiAwareLocationErrorResolverFactory =
                UiAwareLocationErrorResolverFactory.create(component.permissionsDataSourceProvider, errorResolver)
            val permissionsStore = PermissionsStoreFactory.create(
                PermissionsSourceFactory.create(component.permissionsDataSourceProvider)
            )
            component.resolveLocationIssuesOnUiFactory = ResolveLocationIssuesOnUiFactory.create(
                component.locationProviderProvider,
                component.permissionsDataSourceProvider,
                component.locationPermissionCheckerFactory,
                component.permissionCheckerFactory,
                component.uiAwareLocationErrorResolverFactory,
                permissionsStore,
            )
            component.serviceFactory = ServiceFactory(RegionComponent.ServiceProvider(applicationComponent), 6)
            // This factory goes only into the dependencies below and is not stored on the
            // component.
            val regionUseCaseFactory = RegionUseCaseFactory(
                RegionComponent.DispatchersProvider(applicationComponent),
                RegionComponent.EmployeeProfileDataSourceProvider(appComponent),
                RegionComponent.EmployeeShopsDataSourceProvider(appComponent),
                component.authDataSourceProvider,
            )

            val dependencies = RegionSelectDependencies(
                component.contextProvider,
                component.authDataSourceHolderFactory,
                component.findUserRegionFactory,
                component.authRegionsRepositoryFactory,
                component.setRegionUseCaseFactory,
                component.setAuthEnabledUseCaseFactory,
                component.authStateProvider,
                component.resolveLocationIssuesOnUiFactory,
                component.serviceFactory,
                regionUseCaseFactory,
            )

            // InstanceFactory.create wraps the module as a provider that returns that same
            // instance on each get().
            component.presenterFactoryProvider = dagger.internal.InstanceFactory.create(RegionPresenterModule(dependencies))
            RegionComponentHolder.component = component
        }

        val regionComponent = RegionComponentHolder.component!!
        FragmentUtils.attachDummy(this, Unit)

        // A new presenter is created on every attach, configured by the three flags from
        // arguments. requireArguments throws when the fragment has no arguments, so instances
        // should come from newInstance.
        presenter = (regionComponent.presenterFactoryProvider.get() as RegionPresenterFactory).create(
            requireArguments().getBoolean(ARG_IS_OB),
            requireArguments().getBoolean(ARG_SUGGEST_REGION),
            requireArguments().getBoolean(ARG_MARK_AS_EMPLOYEE),
        ).also {
            // The view is attached here; presenter.start() in onViewCreated comes later, so its
            // callbacks can reach this fragment.
            it.view = this@SelectRegionFragment
        }

        // super.onAttach runs last, after the presenter is ready.
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this flag the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // called.
        setHasOptionsMenu(true)
    }

    /**
     * The search view is created in code and installed as the menu item's action view. Its query
     * and expand listeners get this fragment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        searchView = SearchViewFactory.createSearchView(requireContext()).also {
            searchMenuItem?.actionView = it
        }
        searchView?.let {
            it.queryHint = getString(R.string.hint_search_region)
            it.setOnQueryTextListener(SearchQueryListener(this))
        }
        searchMenuItem?.setOnActionExpandListener(SearchCollapseListener(this))
        // The search plate's width is set to zero and the view is disabled.
        searchView?.findViewById<View>(R.id.search_plate)?.apply {
            layoutParams?.width = 0
        }?.also { it.isEnabled = false }

        view?.findViewById<Toolbar?>(R.id.toolbar)?.let {
            // The toolbar's collapse icon is tinted with colorAccent, like the back arrow set in
            // onBecomeVisible.
            it.collapseIcon = it.context.getTintedDrawable(R.drawable.ic_search_collapse, ColorSource.AttrColor(R.attr.colorAccent))
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs after each invalidateOptionsMenu from the state callbacks.
        searchMenuItem?.isVisible = isContentVisible
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation, a confirm dialog the fragment manager restored under
        // TAG_REGION_CONFIRM_DIALOG is dismissed instead of kept.
        if (savedInstanceState != null) {
            val confirmDialog = parentFragmentManager.findFragmentByTag(TAG_REGION_CONFIRM_DIALOG) as? DialogFragment
            confirmDialog?.dismiss()
        }

        // rvRegions is the content view, and the loading view is registered under TAG_LOADING for
        // showFindRegionLoading.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.rvRegions)
        viewStateSwitcher.addViews(views.vgFindRegionLoading, TAG_LOADING)
        onBecomeVisible()

        // The !! throws if the layout lacks btnMapChooseRegion. A click hides the keyboard before
        // the presenter handles it.
        requireView().findViewById<View>(R.id.btnMapChooseRegion)!!.onClick {
            hideKeyboard()
            presenter.onRegionClicked()
        }

        val context = requireContext()
        with(views.rvRegions) {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, the rows rebound by refreshItemById are redrawn without
            // change animations.
            itemAnimator = null
            val divider = ListDividerDecoration(context) { position: Int ->
                regionsSuggested && position == 0
            }
            divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.recycler_divider_left_paddings)!!)
            addItemDecoration(divider)
        }
        adapter = DelegationAdapter()
        // The click callback turns an adapter position into the Region at that index and passes it
        // to the presenter.
        regionDelegate = RegionAdapter(context) { position: Int ->
            val region = adapter.items[position] as Region
            presenter.onRegionSelected(region)
        }
        adapter.delegatesManager.addDelegate(regionDelegate)
        views.rvRegions.adapter = adapter
        // Called last, so every lateinit field the presenter's callbacks use is already set.
        presenter.start()
    }

    private class RouteCommanderProvider : ReadOnlyProperty<Any?, SelectRegionRouteCommander> {
        /**
         * Looks up the RegionScreenFactory registry through getOrThrow and returns its route
         * commander.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): SelectRegionRouteCommander {
            val regionRegistry = FeatureRegistryHolder.getOrThrow(RegionScreenFactory::class.java)
            return regionRegistry.getRouteCommander()
        }
    }

    companion object {
        /**
         * Links the dialog's target request in showIsUserLocation to the branch in
         * onActivityResult.
         */
        private const val CODE_REQUEST_CONFIRM_REGION = 200
        private const val TAG_LOADING = "find_region_loading"
        private const val TAG_REGION_CONFIRM_DIALOG = "confirm_region"
        private const val EXTRA_REGION = "region"
        private const val ARG_IS_OB = "on_boarding_mode"
        private const val ARG_SUGGEST_REGION = "suggest_region"
        private const val ARG_MARK_AS_EMPLOYEE = "mark_as_employee"
        private const val ARG_BACK_BUTTON_ENABLED = "back_button_enabled"

        /**
         * Writes all four flags. onAttach reads the onboarding, suggest and employee flags;
         * onBecomeVisible reads the back-button flag.
         */
        fun newInstance(
            isOB: Boolean,
            suggestRegion: Boolean,
            backButtonEnabled: Boolean,
            markAsEmployee: Boolean,
        ): SelectRegionFragment {
            val fragment = SelectRegionFragment()
            var args = fragment.arguments
            if (args == null) {
                args = Bundle()
            }
            args.putBoolean(ARG_IS_OB, isOB)
            args.putBoolean(ARG_SUGGEST_REGION, suggestRegion)
            args.putBoolean(ARG_BACK_BUTTON_ENABLED, backButtonEnabled)
            args.putBoolean(ARG_MARK_AS_EMPLOYEE, markAsEmployee)
            fragment.arguments = args
            return fragment
        }
    }
}
