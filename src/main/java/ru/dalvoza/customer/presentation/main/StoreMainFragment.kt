/*
 * Hosts the bottom-tab screen of the customer app. It keeps one tab flow fragment per CustomerTab
 * in its child fragment manager, shows one and hides the rest, and records the order in which tabs
 * were visited so Back can return to the previous tab. In onCreate it builds a
 * DeepNavigationHandler that maps each route type to its parsers and navigator. Incoming intents
 * go through handleDeeplink, which may first pass one-time credentials to the presenter, and then
 * openDeeplink hands the intent to that handler on the main looper. The presenter drives the
 * screen through StoreMainView calls (tab switches, counters, bottom banner, update bar), while
 * onViewCreated wires the keyboard listener and in-app updater that onDestroyView tears down.
 */
package ru.dalvoza.customer.presentation.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import banner.BannerClickHandler
import com.appsflyer.AppsFlyerLib
import di.CoreComponent
import io.galnorex.feature.notifications.NotificationPermissionResult
import io.galnorex.feature.notifications.NotificationsRouter
import java.util.LinkedList
import kotlin.properties.ReadOnlyProperty
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import router.BackCommand
import router.BackToRootCommand
import router.TabRouter
import router.TabRouterHolder
import ru.dalvoza.FlexibleInAppUpdater
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentMainBinding
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.customer.presentation.cart.ui.FloatingBannerViewModel
import ru.dalvoza.customer.presentation.main.update.InAppUpdateBar
import ru.dalvoza.customer.presentation.main.update.InAppUpdateDialogFragment
import ru.dalvoza.customer.presentation.route.AddressesRoute
import ru.dalvoza.customer.presentation.route.AddressesRouteNavigator
import ru.dalvoza.customer.presentation.route.AddressesRouteParser
import ru.dalvoza.customer.presentation.route.BonusesRouteNavigator
import ru.dalvoza.customer.presentation.route.BrandAppLinkParser
import ru.dalvoza.customer.presentation.route.BrandRoute
import ru.dalvoza.customer.presentation.route.BrandRouteNavigator
import ru.dalvoza.customer.presentation.route.BrandRouteParser
import ru.dalvoza.customer.presentation.route.CartDirectRoute
import ru.dalvoza.customer.presentation.route.CartDirectRouteNavigator
import ru.dalvoza.customer.presentation.route.CartDirectRouteParser
import ru.dalvoza.customer.presentation.route.CartRoute
import ru.dalvoza.customer.presentation.route.CartRouteNavigator
import ru.dalvoza.customer.presentation.route.CartRouteParser
import ru.dalvoza.customer.presentation.route.CatalogRoute
import ru.dalvoza.customer.presentation.route.CatalogRouteNavigator
import ru.dalvoza.customer.presentation.route.CatalogRouteParser
import ru.dalvoza.presentation.deeplinks.CategoryIntentParser
import ru.dalvoza.presentation.deeplinks.CategoryRoute
import ru.dalvoza.presentation.deeplinks.CategoryRouteNavigator
import ru.dalvoza.customer.presentation.route.CategoryRouteParser
import ru.dalvoza.customer.presentation.route.CheckoutRoute
import ru.dalvoza.customer.presentation.route.CheckoutRouteNavigator
import ru.dalvoza.customer.presentation.route.CheckoutRouteParser
import ru.dalvoza.customer.presentation.route.FavoritesRoute
import ru.dalvoza.customer.presentation.route.FavoritesRouteNavigator
import ru.dalvoza.customer.presentation.route.FavoritesRouteParser
import ru.dalvoza.customer.presentation.route.NotificationsRoute
import ru.dalvoza.customer.presentation.route.NotificationsRouteNavigator
import ru.dalvoza.customer.presentation.route.NotificationsRouteParser
import ru.dalvoza.customer.presentation.route.OrderRouteNavigator
import ru.dalvoza.customer.presentation.route.OrdersRoute
import ru.dalvoza.customer.presentation.route.OrdersRouteNavigator
import ru.dalvoza.customer.presentation.route.OrdersRouteParser
import ru.dalvoza.customer.presentation.route.ProductAppLinkParser
import ru.dalvoza.presentation.deeplinks.ProductRoute
import ru.dalvoza.presentation.deeplinks.ProductRouteNavigator
import ru.dalvoza.customer.presentation.route.ProductRouteParser
import ru.dalvoza.customer.presentation.route.ProfileRouteNavigator
import ru.dalvoza.customer.presentation.route.ReclamationExtraParser
import ru.dalvoza.customer.presentation.route.ReclamationRoute
import ru.dalvoza.customer.presentation.route.ReclamationRouteNavigator
import ru.dalvoza.customer.presentation.route.ReclamationUriParser
import ru.dalvoza.customer.presentation.route.ReferralRoute
import ru.dalvoza.customer.presentation.route.ReferralRouteNavigator
import ru.dalvoza.customer.presentation.route.ReferralRouteParser
import ru.dalvoza.customer.presentation.route.ReviewsRoute
import ru.dalvoza.customer.presentation.route.ReviewsRouteNavigator
import ru.dalvoza.customer.presentation.route.ReviewsRouteParser
import ru.dalvoza.customer.presentation.route.SearchRoute
import ru.dalvoza.customer.presentation.route.SearchRouteNavigator
import ru.dalvoza.customer.presentation.route.SearchRouteParser
import ru.dalvoza.customer.presentation.route.SettingsRoute
import ru.dalvoza.customer.presentation.route.SettingsRouteNavigator
import ru.dalvoza.customer.presentation.route.SettingsRouteParser
import ru.dalvoza.customer.presentation.route.ShopRoute
import ru.dalvoza.customer.presentation.route.ShopRouteNavigator
import ru.dalvoza.customer.presentation.route.ShopRouteParser
import ru.dalvoza.customer.presentation.route.StoriesRouteNavigator
import ru.dalvoza.customer.presentation.route.SupportRoute
import ru.dalvoza.customer.presentation.route.SupportRouteNavigator
import ru.dalvoza.customer.presentation.route.SupportRouteParser
import ru.dalvoza.customer.presentation.route.WebPageRouteNavigator
import ru.dalvoza.design.navigation.tab.TabFlowFragment
import ru.dalvoza.design.navigation.tab.TabHostFragment
import ru.dalvoza.design.navigation.tab.TabNavigationHost
import ru.dalvoza.design.navigation.tab.DefaultFragmentTabController
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.presentation.base.KeyboardListener
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.BackPressHandler
import ru.dalvoza.presentation.base.navigation.deep.AuthNavigationDelegate
import ru.dalvoza.presentation.base.navigation.deep.AuthorizedNavigator
import ru.dalvoza.presentation.base.navigation.deep.DeepLinkIntentProvider
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandler
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandlerOwner
import ru.dalvoza.presentation.base.navigation.deep.IntentHandler
import ru.dalvoza.presentation.base.navigation.deep.RouteUnit
import ru.dalvoza.presentation.base.navigation.deep.RouteUnitDelegate
import ru.dalvoza.presentation.base.navigation.deep.putCallerInfo
import ru.dalvoza.presentation.base.navigation.deep.toAnalyticsSource
import ru.dalvoza.presentation.base.navigation.deep.Route
import app.analytics.OpenSource
import ru.dalvoza.presentation.deeplinks.BonusesRoute
import ru.dalvoza.presentation.deeplinks.BonusesRouteParser
import ru.dalvoza.presentation.deeplinks.CollectionAppLinkParser
import ru.dalvoza.presentation.deeplinks.CollectionRoute
import ru.dalvoza.presentation.deeplinks.CollectionRouteNavigator
import ru.dalvoza.presentation.deeplinks.CollectionRouteParser
import ru.dalvoza.presentation.deeplinks.OrderAppLinkParser
import ru.dalvoza.presentation.deeplinks.OrderIntentParser
import ru.dalvoza.presentation.deeplinks.OrderRoute
import ru.dalvoza.presentation.deeplinks.OrderRouteParser
import ru.dalvoza.presentation.deeplinks.ProfileRoute
import ru.dalvoza.presentation.deeplinks.ProfileRouteParser
import ru.dalvoza.presentation.deeplinks.PromotionRoute
import ru.dalvoza.customer.presentation.route.PromotionRouteNavigator
import ru.dalvoza.customer.presentation.route.PromotionsRouteNavigator
import ru.dalvoza.customer.presentation.route.PromotionsRouteParser
import ru.dalvoza.presentation.deeplinks.PromotionsRoute
import ru.dalvoza.customer.presentation.route.BannersGroupRouteNavigator
import ru.dalvoza.customer.presentation.route.ShopsRoute
import ru.dalvoza.customer.presentation.route.ShopsRouteNavigator
import ru.dalvoza.customer.presentation.route.ShopsRouteParser
import ru.dalvoza.presentation.deeplinks.BannersDeepLinkParser
import ru.dalvoza.presentation.deeplinks.BannersRoute
import ru.dalvoza.presentation.deeplinks.PromotionIntentParser
import ru.dalvoza.presentation.deeplinks.PromotionRouteParser
import ru.dalvoza.presentation.deeplinks.StoriesRoute
import ru.dalvoza.presentation.deeplinks.StoriesRouteParser
import ru.dalvoza.presentation.deeplinks.WebPageRoute
import ru.dalvoza.presentation.deeplinks.WebPageRouteParser
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import utils.ContextHelper
import viewbinding.viewBindingFragment

/**
 * Implements several navigation roles at once: it is the presenter's view, a back-press handler, a
 * tab host, the owner of the deep-link handler, an authorized navigator and an intent receiver.
 * Most of these calls resolve against the visible TabFlowFragment in childFragmentManager.
 */
class StoreMainFragment :
    TabHostFragment<CustomerTab, StoreMainPresenter>(R.layout.fragment_main),
    StoreMainView,
    BackPressHandler,
    TabNavigationHost,
    DeepNavigationHandlerOwner,
    AuthorizedNavigator,
    IntentHandler {

    /**
     * ReadOnlyProperty calls its lambda on every read, so each access to this property fetches the
     * router from the component again instead of caching it.
     */
    private val promotionRouter: PromotionRouter by ReadOnlyProperty { _, _ ->
        CustomerApp.ComponentAccessor.component.promotionRouter()
    }
    private val notificationsRouter: NotificationsRouter by ReadOnlyProperty { _, _ ->
        CustomerApp.ComponentAccessor.component.notificationsRouter()
    }

    /**
     * The tab-router supplier and the deep-navigation-handler supplier are lambdas, so they are
     * read only when a banner is handled. Reading the lateinit deepNavigationHandler at
     * construction time would throw, because it is only assigned in onCreate.
     */
    private val bannerClickHandler = BannerClickHandler(
        CoreComponent.INSTANCE.linkHandler(),
        {
            val tabRouter = currentTabRouter()
            // With no visible tab there is no router. The child fragments are logged first so the
            // error report has context, and null is still returned, so the banner handler must
            // cope with a null router.
            if (tabRouter == null) {
                // Dump the current child fragments to make the failure easier to investigate
                val logger = Logger.shared
                childFragmentManager.fragments
                    .map { it.toString() }
                    .forEachIndexed { index, fragment ->
                        logger.debug("Backstack[$index] = $fragment")
                    }
                logger.error(IllegalStateException("Tried to use tab router when no tabs are visible! See logs for more info!"))
            }
            tabRouter
        },
        ::startActivity,
        { deepNavigationHandler }
    )

    /**
     * Both lateinit fields are assigned in initNavigationHandler during onCreate. Any use before
     * onCreate throws.
     */
    private lateinit var authDelegate: AuthNavigationDelegate
    override lateinit var deepNavigationHandler: DeepNavigationHandler
    private val views: FragmentMainBinding by viewBindingFragment<FragmentMainBinding>()

    private var contextHelper: ContextHelper? = null
    private lateinit var keyboardListener: KeyboardListener
    /**
     * Holds the visit order with the most recent tab last. showTab removes a tab before appending
     * it, so each tab appears at most once. For example, after HOME, CART, HOME the list is CART,
     * HOME.
     */
    private val tabHistory = LinkedList<CustomerTab>()
    /**
     * Used to defer deep-link work to a later turn of the main loop. onDestroyView drops every
     * message still pending.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The two counters mirror the values last pushed to the navigation view by showCartQuantity
     * and showFavoriteQuantity.
     */
    private var cartQuantity = 0
    private var favoriteQuantity = 0

    /**
     * Assigned in setupAppUpdater from onViewCreated. onDestroyView and isUpdateDownloaded read
     * it, so both require the view to have been created.
     */
    internal lateinit var appUpdater: FlexibleInAppUpdater

    /**
     * True from the moment the update bar's button is pressed until the updater reports a state
     * change, so the bar can show progress in the meantime.
     */
    internal val loadingState = MutableStateFlow(false)

    /**
     * Starts visible. Only setBottomBarVisible writes it here; the value is exposed internally for
     * the visibility listener started in onViewCreated.
     */
    internal val bottomBarVisibleState = MutableStateFlow(true)

    private val customerAuthFlowRouter: CustomerAuthFlowRouter by ReadOnlyProperty { _, _ ->
        CustomerApp.ComponentAccessor.component.customerAuthFlowRouter()
    }

    override fun onAttach(context: Context) {
        // The presenter is assigned before super.onAttach, so it is already set when the base
        // class's attach logic runs.
        presenter = CustomerApp.ComponentAccessor.component.storeMainPresenter()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the handler in onCreate ensures deepNavigationHandler exists before
        // onViewCreated posts the first deep link.
        initNavigationHandler()
    }

    private fun initNavigationHandler() {
        authDelegate = AuthNavigationDelegate(StoreMainAuthNavigator(this))
        // The dependencies receive a route callback, a push-read listener and this fragment. The
        // handler below takes its analytics, push and auth pieces from them.
        val dependencies = CustomerApp.ComponentAccessor.component.mainFactory().create().mainDependencies(
            RouteUnitDelegate(StoreMainRouteCallback(this)),
            ReadPushListener(this),
            this
        )
        // The trailing arguments are actions the handler calls back into: hiding the keyboard,
        // starting intents, passing short links to the presenter, and opening a promotion popup by
        // slug.
        val handler = DeepNavigationHandler(
            dependencies.analytics,
            dependencies.applicationInfo,
            dependencies.pushHandler,
            dependencies.routeAuthDelegate,
            dependencies.pushIdHandler,
            { hideKeyboard() },
            StartIntentAction(this),
            { link -> presenter.handleShortLink(link) },
            { slug -> showPromotionPopup(slug) }
        )
        // A single tab controller over the tabs fragment is shared by every navigator registered
        // below.
        val tabNavigator: FragmentTabController = DefaultFragmentTabController(dependencies.tabsFragment)
        val context = dependencies.context
        // Each register call binds a route class to the navigator that opens it and to the parsers
        // that can produce it from an intent. Some routes have several parsers, for example a
        // route-URI parser plus an app-link or intent-extra parser.
        handler.register(WebPageRoute::class.java, WebPageRouteNavigator(tabNavigator), listOf(WebPageRouteParser(context)))
        handler.register(
            ProductRoute::class.java,
            ProductRouteNavigator(tabNavigator),
            listOf(ProductRouteParser(context), ProductAppLinkParser())
        )
        handler.register(
            CategoryRoute::class.java,
            CategoryRouteNavigator(tabNavigator),
            listOf(CategoryRouteParser(context), CategoryIntentParser())
        )
        handler.register(CatalogRoute::class.java, CatalogRouteNavigator(tabNavigator), listOf(CatalogRouteParser(context)))
        handler.register(SearchRoute::class.java, SearchRouteNavigator(tabNavigator), listOf(SearchRouteParser(context)))
        handler.register(
            BrandRoute::class.java,
            BrandRouteNavigator(tabNavigator),
            listOf(BrandRouteParser(context), BrandAppLinkParser())
        )
        handler.register(CartRoute::class.java, CartRouteNavigator(tabNavigator), listOf(CartRouteParser(context)))
        handler.register(CartDirectRoute::class.java, CartDirectRouteNavigator(tabNavigator), listOf(CartDirectRouteParser(context)))
        handler.register(
            PromotionRoute::class.java,
            PromotionRouteNavigator(tabNavigator),
            listOf(PromotionRouteParser(context), PromotionIntentParser())
        )
        handler.register(
            CollectionRoute::class.java,
            CollectionRouteNavigator(tabNavigator),
            listOf(
                CollectionRouteParser(context),
                CollectionAppLinkParser()
            )
        )
        handler.register(FavoritesRoute::class.java, FavoritesRouteNavigator(tabNavigator), listOf(FavoritesRouteParser(context)))
        handler.register(StoriesRoute::class.java, StoriesRouteNavigator(tabNavigator), listOf(StoriesRouteParser(context)))
        handler.register(OrdersRoute::class.java, OrdersRouteNavigator(tabNavigator), listOf(OrdersRouteParser(context)))
        // The settings navigator is the only one here built without the tab controller, and its
        // parser is the only one built without a context.
        handler.register(SettingsRoute::class.java, SettingsRouteNavigator(), listOf(SettingsRouteParser()))
        handler.register(ProfileRoute::class.java, ProfileRouteNavigator(tabNavigator), listOf(ProfileRouteParser(context)))
        // Orders can be recognised from three intent forms, so this route has three parsers.
        handler.register(
            OrderRoute::class.java,
            OrderRouteNavigator(tabNavigator),
            listOf(OrderRouteParser(context), OrderAppLinkParser(), OrderIntentParser())
        )
        handler.register(BonusesRoute::class.java, BonusesRouteNavigator(tabNavigator), listOf(BonusesRouteParser(context)))
        handler.register(ShopRoute::class.java, ShopRouteNavigator(tabNavigator), listOf(ShopRouteParser(context)))
        handler.register(ReviewsRoute::class.java, ReviewsRouteNavigator(tabNavigator), listOf(ReviewsRouteParser(context)))
        handler.register(
            NotificationsRoute::class.java,
            NotificationsRouteNavigator(tabNavigator),
            listOf(NotificationsRouteParser(context))
        )
        handler.register(SupportRoute::class.java, SupportRouteNavigator(tabNavigator), listOf(SupportRouteParser(context)))
        handler.register(CheckoutRoute::class.java, CheckoutRouteNavigator(tabNavigator), listOf(CheckoutRouteParser(context)))
        handler.register(AddressesRoute::class.java, AddressesRouteNavigator(tabNavigator), listOf(AddressesRouteParser(context)))
        handler.register(
            ReclamationRoute::class.java,
            ReclamationRouteNavigator(tabNavigator),
            listOf(ReclamationUriParser(context), ReclamationExtraParser())
        )
        handler.register(ReferralRoute::class.java, ReferralRouteNavigator(tabNavigator), listOf(ReferralRouteParser(context)))
        handler.register(PromotionsRoute::class.java, PromotionsRouteNavigator(tabNavigator), listOf(PromotionsRouteParser(context)))
        handler.register(BannersRoute::class.java, BannersGroupRouteNavigator(tabNavigator), listOf(BannersDeepLinkParser(context)))
        handler.register(ShopsRoute::class.java, ShopsRouteNavigator(tabNavigator), listOf(ShopsRouteParser(context)))
        // The field is assigned only after every route is registered, so no caller ever sees a
        // partly configured handler.
        deepNavigationHandler = handler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tabs and the click action must be set on the navigation view before the presenter starts
        // selecting tabs below.
        setupNavigationView()

        // The bottom navigation is hidden while the keyboard is open. Registration is done by hand
        // here, and onDestroyView checks isListening before it removes the same layout listener.
        keyboardListener = KeyboardListener(requireActivity(), views.vgMainRoot) { isKeyboardVisible ->
            views.navigationView.isVisible = !isKeyboardVisible
        }.also {
            it.isListening = true
            it.rootView.viewTreeObserver.addOnGlobalLayoutListener(it.layoutListener)
        }

        setupBottomNavigationViewVisibilityListener()
        setupUpdateBarContent()
        setupAppUpdater()

        // On a fresh start HOME is selected. After a restore the FragmentManager brings back the
        // tab fragments itself, so only the visit history needs to be rebuilt.
        if (savedInstanceState == null) {
            presenter.selectTab(CustomerTab.HOME)
        } else {
            // Восстановление истории после смерти процесса
            savedInstanceState.getStringArrayList(ARG_SELECTED_TAB_SEQUENCE)
                .orEmpty()
                .map { CustomerTab.valueOf(it) }
                .let {
                    tabHistory.clear()
                    tabHistory.addAll(it)
                }
        }

        // The presenter starts only after the initial tab choice or the restored history is in
        // place.
        presenter.start()

        contextHelper = ContextHelper(requireContext())

        val activity = requireActivity()
        // Deep links are read only when the host activity supplies them. They are opened only on a
        // fresh start, so a restore does not reopen the same link. The post delays handling until
        // the current setup pass is finished.
        if (activity is DeepLinkIntentProvider) {
            val intent = activity.getDeepLinkIntent()
            if (savedInstanceState == null) {
                mainHandler.post { handleDeeplink(intent) }
            }
            // The attribution SDK is started on both fresh and restored creation whenever the
            // activity provides deep links.
            AppsFlyerLib.getInstance().start(requireContext())
        }
    }

    private fun setupNavigationView() {
        views.navigationView.onTabClick = NavigationTabAction(this)
        // Tab names from the presenter's config are matched case-insensitively against each tab's
        // key. Names with no match are dropped, and duplicates collapse in the immutable set.
        views.navigationView.tabs =
            presenter.tabsConfig.tabNames().mapNotNull { tabName ->
                CustomerTab.entries.firstOrNull {
                    it.key.equals(tabName, ignoreCase = true)
                }
            }.toImmutableSet()
    }

    private fun setupBottomNavigationViewVisibilityListener() {
        // Runs in the fragment's lifecycleScope, so the observation stops when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch {
            BottomNavigationVisibilityListener(this@StoreMainFragment).observe()
        }
    }

    internal fun getViewBinding(): FragmentMainBinding = views

    private fun setupUpdateBarContent() {
        // Composable content for the update bar. The button sets loadingState to true before the
        // flexible update starts, so the bar reflects progress at once.
        views.updateLayout.setContent {
            InAppUpdateBar(
                loadingState = loadingState,
                primaryButtonClick = {
                    loadingState.value = true
                    RunFlexibleUpdateAction(this)()
                },
            )
        }
    }

    private fun setupAppUpdater() {
        val appUpdaterFactory = CustomerApp.ComponentAccessor.component.flexibleInAppUpdaterFactory()
        appUpdater = appUpdaterFactory.create(requireContext())
        // All callbacks are set before observeInstallStatus and checkUpdate run, so no status
        // event arrives without a handler.
        appUpdater.updateAvailableCallback = AppUpdaterCallback(this)
        // Once the update has downloaded, the bar is shown so the user can install it.
        appUpdater.updateDownloadedCallback = {
            showUpdateBar(true)
        }
        // A failed install leaves the bar in place with its button usable again.
        appUpdater.updateStateChangedCallback = {
            loadingState.value = false
        }
        appUpdater.observeInstallStatus()
        appUpdater.checkUpdate(false)
    }

    /**
     * Returns false to let the caller handle Back when no tab fragment is visible or no earlier
     * tab exists.
     */
    override fun onBackPressed(): Boolean {
        val visibleTabFragment = childFragmentManager
            .fragments
            .filterIsInstance<TabFlowFragment>()
            .firstOrNull { it.isVisible }
            ?: return false

        // The previous tab is the second-to-last entry in the history. For example, with HOME,
        // CATALOG, CART while CART is visible, it is CATALOG: CART is removed and CATALOG is
        // shown. With a single entry the lookup yields null, nothing matches, and false is
        // returned.
        if (visibleTabFragment.childFragmentManager.backStackEntryCount <= 0) {
            // The current tab has nothing to pop, so go back to the previously visited tab
            val previousTab = tabHistory.dropLast(1).lastOrNull()
            val previousTabFragment = childFragmentManager
                .fragments
                .filterIsInstance<TabFlowFragment>()
                .firstOrNull { it.isHidden && CustomerTab.valueOf(it.tabName) == previousTab }
                ?: return false
            // Removes the current tab from the history. showTab then moves the previous tab to the
            // end, where it already is.
            tabHistory.remove(tabHistory.lastOrNull())
            val tab = CustomerTab.valueOf(previousTabFragment.tabName)
            setSelectedTab(tab)
            showTab(tab)
            return true
        }
        // If the current tab still has back-stack entries, the tab fragment pops its own stack.
        return visibleTabFragment.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Tab names are saved in visit order so the history can be rebuilt after process death.
        outState.putStringArrayList(
            ARG_SELECTED_TAB_SEQUENCE,
            ArrayList(tabHistory.map { it.name })
        )
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar Up button acts like Back and always counts as handled, even when
                // onBackPressed found nothing to do.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of the dialog from showOfferAuthDialog. Auth starts only on OK, and
        // only when both route extras came back; if either is missing the method returns silently.
        if (requestCode == REQUEST_CODE_OFFER_AUTH) {
            when (AlertBottomSheetFragment.getControlResult(data)) {
                AlertBottomSheetFragment.ControlResult.OK -> {
                    if (data != null) {
                        val routeUnit = data.getParcelableExtra<RouteUnit>(EXTRA_ROUTE_UNIT) ?: return
                        val source = data.getParcelableExtra<RouteUnit.Source>(EXTRA_ROUTE_SOURCE_UNIT) ?: return
                        presenter.view.goToAuth(routeUnit, source)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun getSelectedTab(): CustomerTab? {
        // Returns the first tab fragment that is not hidden, or null when there is none.
        return childFragmentManager.fragments.filterIsInstance<TabFlowFragment>().find {
            !it.isHidden
        }?.tabName?.let(CustomerTab::valueOf)
    }

    /**
     * Only updates the highlighted item in the navigation view; it does not switch fragments.
     */
    override fun setSelectedTab(tab: CustomerTab) {
        views.navigationView.selectedTab = tab
    }

    /**
     * The switch runs through runWhenResumed. An existing tab fragment is reused; otherwise a
     * CustomerTabFlowFragment is created with the tab's enum name under the "tab" argument and
     * added to the container.
     */
    override fun showTab(tab: CustomerTab) = runWhenResumed(Runnable {
        var currentFragment: Fragment? = childFragmentManager
            .fragments
            .filterIsInstance<TabFlowFragment>()
            .find { CustomerTab.valueOf(it.tabName) == tab }

        val transaction = childFragmentManager.beginTransaction()
        if (currentFragment == null) {
            val newInstance = CustomerTabFlowFragment()
            val arguments = newInstance.arguments ?: Bundle()
            arguments.putString("tab", tab.name)
            newInstance.arguments = arguments
            currentFragment = newInstance
            transaction.add(2131363164, newInstance)
        } else {
            transaction.show(currentFragment)
        }

        // Every other child fragment is hidden in the same transaction, so exactly one fragment
        // stays shown.
        childFragmentManager.fragments.toMutableList().also {
            it.remove(currentFragment)
        }.forEach {
            transaction.hide(it)
        }
        // commitNow applies the change synchronously. This means getSelectedTab and the history
        // update below already see the new tab.
        transaction.commitNow()

        // Moves the tab to the end of the history, keeping one entry per tab.
        tabHistory.remove(tab)
        tabHistory.add(tab)
    })

    override fun showProgress(enabled: Boolean) {
        views.vgProgress.isVisible = enabled
    }

    override fun navigateBack() {
        // Both back commands do nothing when no tab is visible, because currentTabRouter then
        // returns null.
        currentTabRouter()?.execute(BackCommand)
    }

    override fun navigateBackToRoot() {
        currentTabRouter()?.execute(BackToRootCommand)
    }

    override fun showCartQuantity(quantity: Int) {
        cartQuantity = quantity
        views.navigationView.cartQuantity = quantity
    }

    override fun openBanner(banner: Banner) {
        // Only the banner's action is passed on; the click handler decides whether it becomes a
        // link, an activity start or a deep link.
        bannerClickHandler.handle(requireContext(), banner.action)
    }

    override fun showFavoriteQuantity(quantity: Int) {
        favoriteQuantity = quantity
        views.navigationView.favoriteQuantity = quantity
    }

    override fun openNotificationSettings() {
        val context = requireContext()
        val intent = Intent()
        // Opens the system notification settings page for this app, built from the platform's
        // action and package-extra strings.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        startActivity(intent)
    }

    override fun showAllowNotificationPermissionsDialog() {
        // Any dialog still showing under the same tag is dismissed first, so at most one
        // permission prompt is visible.
        val previousDialog = parentFragmentManager.findFragmentByTag(TAG_ALLOW_NOTIFICATIONS_DIALOG) as? DialogFragment
        previousDialog?.dismiss()

        notificationsRouter
            .create { result ->
                when (result) {
                    // Only Allow leads to the system permission request; Cancel is ignored.
                    NotificationPermissionResult.AllowResult -> presenter.requestNotificationPermission()
                    NotificationPermissionResult.CancelResult -> Unit
                }
            }
            .show(parentFragmentManager, TAG_ALLOW_NOTIFICATIONS_DIALOG)
    }

    override fun setBottomBarVisible(shouldBeVisible: Boolean) {
        bottomBarVisibleState.value = shouldBeVisible
    }

    override fun handleDeeplink(intent: Intent) {
        // The keyboard is hidden at once, while the link itself is read on a later main-loop turn.
        hideKeyboard()
        mainHandler.post {
            // A link may carry one-time credentials that have to be applied before it is opened
            val data = intent.data
            if (data != null) {
                val customerId = data.getQueryParameter("auth_customer_id")
                val authCode = data.getQueryParameter("auth_code")
                // Both query parameters must be present. The presenter then signs in first and
                // receives the intent to open afterwards; a link with only auth_code is opened
                // directly, and its credentials are ignored.
                if (customerId != null && authCode != null) {
                    presenter.tryAuthBeforeDeeplink(customerId, authCode, intent)
                    return@post
                }
            }
            openDeeplink(intent)
        }
    }

    // A tap on a push while the app is open comes through the activity's onNewIntent.
    override fun handleIntent(intent: Intent) = handleDeeplink(intent)

    override fun openDeeplink(intent: Intent) {
        // Posts again, so the handler runs at least one more loop turn after handleDeeplink, once
        // pending view work has settled.
        mainHandler.post { deepNavigationHandler.handleIntent(intent) }
    }

    override fun onDestroyView() {
        // Stops update status updates, removes the keyboard layout listener if it is still
        // registered, and discards pending posts, so deep links queued but not yet run are
        // dropped.
        appUpdater.updateListenerRegistration.dispose()
        val keyboardListener = keyboardListener
        if (keyboardListener.isListening) {
            keyboardListener.rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener.layoutListener)
        }
        keyboardListener.isListening = false
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun navigateWithAuth(
        routeUnit: RouteUnit,
        routeSource: RouteUnit.Source
    ) {
        // Delegates to the navigator inside the auth delegate built in initNavigationHandler.
        authDelegate.navigator.navigateWithAuth(routeUnit, routeSource)
    }

    override fun openTab(
        tab: CustomerTab,
        routeSource: RouteUnit.Source
    ) = runWhenResumed(Runnable {
        // The route source becomes the analytics open source only when it is a Route.RouteSource;
        // any other source is recorded as OpenSource.Other.
        presenter.selectTab(tab, (routeSource as? Route.RouteSource)?.toAnalyticsSource() ?: OpenSource.Other)
    })

    override fun onResume() {
        super.onResume()
        val presenter = presenter
        // On every resume the user profile is refreshed and any error is swallowed. The
        // subscription joins the presenter's disposables so it is disposed together with the
        // presenter's other work.
        val refreshDisposable = presenter.refreshUser().onErrorComplete().subscribe()
        presenter.disposables.add(refreshDisposable)
        presenter.loadCounters()
        presenter.getBottomBanner()
        presenter.ensureNotificationsAvailable()
    }

    override fun goToAuth(
        routeUnit: RouteUnit?,
        routeSource: RouteUnit.Source?
    ) {
        // After the auth flow ends, a pending route is resumed if the user is now authorized, or
        // the PROFILE tab is selected when there is none. If the user is still unauthorized,
        // nothing happens.
        customerAuthFlowRouter.startAuthFlow(findRouter()) {
            val presenter = presenter
            if (presenter.isAuthorized()) {
                if (routeUnit != null && routeSource != null) {
                    presenter.view.navigateWithAuth(routeUnit, routeSource)
                } else {
                    presenter.selectTab(CustomerTab.PROFILE)
                }
            }
        }
    }

    override fun showPromotionPopup(slug: String) {
        // Waits until the fragment is at least started before showing the promotion bottom sheet
        // in the child fragment manager, without a tag.
        lifecycleScope.launchWhenStarted {
            promotionRouter
                .createBottomSheetFragment(slug)
                .show(childFragmentManager, null)
        }
    }

    fun showOfferAuthDialog(
        messageRes: Int,
        routeUnit: RouteUnit,
        routeSource: RouteUnit.Source
    ) {
        // No prompt is shown while this fragment is hidden.
        if (isHidden) return
        val dialog = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(dialog, getString(2131952114))
        AlertBottomSheetFragment.setMessage(dialog, getString(messageRes))
        AlertBottomSheetFragment.setPositiveButtonText(dialog, getString(2131952098))
        AlertBottomSheetFragment.setNegativeButtonText(dialog, getString(2131952099))
        AlertBottomSheetFragment.setVerticalButtons(dialog)
        // The route unit and source travel in the dialog's result intent, so onActivityResult can
        // resume navigation after the user accepts.
        AlertBottomSheetFragment.setResultExtras(dialog) { resultIntent ->
            resultIntent.putExtra(EXTRA_ROUTE_UNIT, routeUnit)
            resultIntent.putExtra(EXTRA_ROUTE_SOURCE_UNIT, routeSource)
        }
        // The dialog cannot be dismissed without a button press, so a result always comes back.
        AlertBottomSheetFragment.setNotCancelable(dialog)
        // The result comes back through onActivityResult
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, REQUEST_CODE_OFFER_AUTH)
        dialog.showNow(parentFragmentManager, null)
    }

    internal fun showUpdateDialog(onConfirm: () -> Unit) {
        val dialog = InAppUpdateDialogFragment()
        // The dialog calls onConfirm through this wrapper when the user confirms.
        dialog.resultCallback = ShowUpdateDialogLambda(onConfirm)
        dialog.show(parentFragmentManager, null)
    }

    override fun openUri(uri: Uri, customCallerInfo: String?) {
        // Caller info is added to the intent only when one is given; either intent then takes the
        // normal deep-link path, including the auth-parameter check.
        if (customCallerInfo == null) {
            Intent().setData(uri)
        } else {
            Intent().setData(uri)
                .also {
                    putCallerInfo(
                        it,
                        customCallerInfo
                    )
                }
        }
            .also { handleDeeplink(it) }
    }

    override fun hideBottomBanner() {
        views.bottomBanner.setShouldBeVisible(false)
    }

    override fun showUpdateBar(shouldBeVisible: Boolean) {
        views.updateLayout.isVisible = shouldBeVisible
    }

    override fun isUpdateDownloaded(): Boolean {
        // Reflects the updater's own flag, which requires setupAppUpdater to have run.
        return appUpdater.updateReady
    }

    private fun currentTabRouter(): TabRouter? {
        // Null when no tab fragment is visible or when the visible one does not hold a tab router.
        return (childFragmentManager
            .fragments
            .filterIsInstance<TabFlowFragment>()
            .firstOrNull { it.isVisible } as? TabRouterHolder)
            ?.getTabRouter()
    }

    override fun showBottomBanner(
        bannerPlace: BannerPlace,
        foreground: Banner,
        background: Banner
    ) {
        // Both images are requested at the screen width in pixels.
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        views.bottomBanner.setViewModel(
            FloatingBannerViewModel(
                backgroundImageUrl = background.image.urlForWidth(screenWidth),
                foregroundImageUrl = foreground.image.urlForWidth(screenWidth),
                onClick = {
                    val presenter = presenter
                    presenter.hideBannerPlace(bannerPlace)
                    presenter.view.hideBottomBanner()
                    presenter.view.openBanner(bannerPlace.banners.toList()[0])
                },
                onCloseClick = {
                    val presenter = presenter
                    presenter.hideBannerPlace(bannerPlace)
                    presenter.view.hideBottomBanner()
                },
                title = foreground.title,
            )
        )
        views.bottomBanner.setShouldBeVisible(true)
    }

    companion object {
        private const val ARG_SELECTED_TAB_SEQUENCE = "arg.SELECTED_TAB_SEQUENCE"
        private const val TAG_ALLOW_NOTIFICATIONS_DIALOG = "allow_notifications_dialog"
        private const val EXTRA_ROUTE_UNIT = "extra.ROUTE_UNIT"
        private const val EXTRA_ROUTE_SOURCE_UNIT = "extra.ROUTE_SOURCE_UNIT"
        /**
         * The request code pairs the offer-auth dialog's target fragment with the check in
         * onActivityResult.
         */
        private const val REQUEST_CODE_OFFER_AUTH = 300
    }
}
