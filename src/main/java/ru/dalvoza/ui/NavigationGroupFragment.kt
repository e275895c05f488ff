/*
 * Shows a list of navigation items passed in through the fragment arguments and turns the view
 * model's signals into navigation. The list is read from the arguments and handed, with an
 * instance keeper, to a lazily built view model. content() renders the view model's state and
 * feeds every emitted signal to handleAction. handleAction branches first on the signal type and
 * then on the item's navigation action, which leads to router commands, web page screens, external
 * intents, a dialog or a toast. Each router is fetched from the feature registry by a delegate on
 * every read, so nothing here caches a router.
 */
package ru.dalvoza.ui

import analytics.Source
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.foundation.text.NavigationHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import disposable.toCompositionDisposable
import app.buildvars.FeatureRegistryHolder
import instancekeeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.BackCommand2 as BackCommand
import app.navigation.ForwardCommand
import navigation.NewRootCommand
import app.navigation.toRoute
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.EmployeeProfileRouter
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.MotivationRouter
import ru.dalvoza.NavigationGroupsRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.R
import ru.dalvoza.ShopsRouter
import ru.dalvoza.UniversalPageTitle
import ru.dalvoza.UserDocumentsRouter
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.di.NavigationGroupInjector
import ru.dalvoza.domain.AnalyticsEvent
import ru.dalvoza.domain.profile.employee.NavGroupItem
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.feature.company.switcher.CompanySwitcherRouter
import ru.dalvoza.syrinix.router.ImportantDatesRouter
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.base.navigation.openTab
import ru.dalvoza.region.select.SelectRegionRouter
import ru.dalvoza.twocan.TwoCanPaymentRouter

class NavigationGroupFragment : ComposeFragment() {

    /**
     * Read through ItemListArgumentDelegate on every access, so the fragment must be built with
     * newInstance or the read throws.
     */
    private val itemList by ItemListArgumentDelegate(this)
    /**
     * Built once per fragment instance, on first access (normally from content()), with the item
     * list as it stands in the arguments at that moment.
     */
    private val viewModel by lazy {
        NavigationGroupInjector.component
            .navigationGroupViewModelFactory
            .create(instanceKeeper(this), itemList)
    }

    @Composable
    override fun content() {
        val state = viewModel.state().subscribeAsState()
        // Keyed on viewModel, so the subscription is made once while the screen is in composition
        // rather than on every recomposition. toCompositionDisposable ends it when the effect
        // leaves composition.
        DisposableEffect(viewModel) {
            viewModel.signals().subscribe { action -> handleAction(action) }.toCompositionDisposable()
        }

        // The back callback goes to the view model; an actual back navigation only happens when it
        // emits a Back signal, handled below.
        NavigationGroupScreen(state.value, viewModel::onBackPressed)
    }

    /**
     * Dispatches on the signal type: Back pops the router, OpenItem resolves the item's navigation
     * action, ShowDialog opens the referral dialog and SendEmail opens a mail URI.
     */
    private fun handleAction(action: AnalyticsEvent.Action) {
        when (action) {
            is AnalyticsEvent.Action.Back -> findRouter(this).execute(BackCommand)
            is AnalyticsEvent.Action.OpenItem -> {
                val item = action.item
                // Link and Page actions are checked with URLUtil.isValidUrl before opening, while
                // WebPage actions are opened as given. Most screens are pushed with
                // ForwardCommand(route, false). CompanySwitcher instead replaces the root, Order
                // and Support are left to the view model, and Unknown does nothing.
                when (val navigationAction = item.action) {
                    is NavGroupItem.NavigationAction.ExternalAction -> {
                        // The resolved URL picks the path: one starting with "mailto" goes to the
                        // view model, and anything else is offered to other apps through openUri.
                        val url = NavGroupItem.resolveUrl(navigationAction.url)
                        when (url.startsWith("mailto")) {
                            true -> viewModel.openMailto(url)
                            else -> openUri(url)
                        }
                    }

                    is NavGroupItem.NavigationAction.LinkAction -> {
                        // An invalid URL never reaches the router; the user gets the no-browser
                        // toast instead.
                        if (URLUtil.isValidUrl(navigationAction.url)) openExternalUrl(
                            url = navigationAction.url,
                            title = item.name,
                            source = action.source
                        )
                        else showNoBrowserError()
                    }

                    is NavGroupItem.NavigationAction.PageAction -> {
                        // The request prefix and the item's uri are joined with no separator
                        // added. With a prefix "A" and a uri "B" the result is "AB", so any slash
                        // has to be present in one of the parts.
                        val url = "${action.request}${navigationAction.uri}"
                        if (URLUtil.isValidUrl(url)) openExternalUrl(
                            url = url,
                            title = item.name,
                            source = action.source
                        )
                        else showNoBrowserError()
                    }

                    is NavGroupItem.NavigationAction.WebPageAction -> openExternalUrl(
                        url = navigationAction.url,
                        title = item.name,
                        source = action.source
                    )

                    is NavGroupItem.NavigationAction.ScreenAction -> when (val screen = navigationAction.screen) {
                        is NavGroupItem.Screen.CustomerAuth ->
                            customerAuthFlowRouter.startAuthFlow(findRouter(this))

                        is NavGroupItem.Screen.SubItems -> {
                            // A nested list opens another NavigationGroupFragment on top of this
                            // one. When the item has no sub items, the same no-browser toast is
                            // shown.
                            item.subItems?.let {
                                findRouter(this).execute(
                                    ForwardCommand(newInstance(it).toRoute(), false)
                                )
                            } ?: showNoBrowserError()
                        }

                        is NavGroupItem.Screen.Catalog -> findRouter(this).execute(
                            ForwardCommand(catalogRouter.createEmptyCatalogScreen().toRoute(), false)
                        )

                        is NavGroupItem.Screen.CatalogGroup -> findRouter(this).execute(
                            ForwardCommand(catalogRouter.createCatalogScreen(screen.id).toRoute(), false)
                        )

                        is NavGroupItem.Screen.CatalogCategory -> findRouter(this).execute(
                            ForwardCommand(catalogRouter.createCatalogScreen(screen.id).toRoute(), false)
                        )

                        is NavGroupItem.Screen.Order -> viewModel.onOpenOrder()
                        is NavGroupItem.Screen.Promotion -> findRouter(this).execute(
                            ForwardCommand(promotionRouter.createPromotionScreen(screen.id).toRoute(), false)
                        )

                        is NavGroupItem.Screen.Support -> viewModel.onOpenSupport()
                        is NavGroupItem.Screen.Motivation -> NavigationHelper.navigateTo(
                            motivationRouter.createMotivationScreen().toRoute(),
                            false,
                            findRouter(this)
                        )

                        is NavGroupItem.Screen.EmployeeProfile -> findRouter(this).execute(
                            ForwardCommand(employeeProfileRouter.createEmployeeProfileScreen().toRoute(), false)
                        )

                        is NavGroupItem.Screen.Promotions -> findRouter(this).execute(
                            ForwardCommand(promotionRouter.createPromotionsScreen(false).toRoute(), false)
                        )

                        is NavGroupItem.Screen.Check -> openTab(NavigationEvents, "CHECK")

                        is NavGroupItem.Screen.TwoCanPayment -> twoCanPaymentRouter.startPayment()

                        is NavGroupItem.Screen.AllGroups -> findRouter(this).execute(
                            ForwardCommand(catalogRouter.createAllGroupsScreen().toRoute(), false)
                        )

                        is NavGroupItem.Screen.Feedback -> navigationGroupsRouter.coordinator()
                            .openFeedback(findRouter(this))

                        is NavGroupItem.Screen.Settings -> navigationGroupsRouter.coordinator().openSettings()
                        is NavGroupItem.Screen.Profile -> navigationGroupsRouter.coordinator()
                            .openProfile()

                        is NavGroupItem.Screen.Chat -> navigationGroupsRouter.coordinator()
                            .openChat(findRouter(this))

                        is NavGroupItem.Screen.PromoCodeList -> findRouter(this).execute(
                            ForwardCommand(promotionRouter.createPromoCodesScreen().toRoute(), false)
                        )

                        is NavGroupItem.Screen.Region -> findRouter(this).execute(
                            ForwardCommand(selectRegionRouter.createSelectFragment().toRoute(), false)
                        )

                        is NavGroupItem.Screen.Orders -> navigationGroupsRouter.coordinator()
                            .openOrders(findRouter(this))

                        is NavGroupItem.Screen.OrderHistory -> navigationGroupsRouter.coordinator()
                            .openOrderHistory(findRouter(this))

                        is NavGroupItem.Screen.ImportantDates -> findRouter(this).execute(
                            ForwardCommand(importantDatesRouter.createImportantDatesScreen(), false)
                        )

                        is NavGroupItem.Screen.Shops -> findRouter(this).execute(
                            ForwardCommand(shopsRouter.createShopsScreen(), false)
                        )

                        is NavGroupItem.Screen.UserDocuments -> findRouter(this).execute(
                            ForwardCommand(userDocumentsRouter.createUserDocumentsScreen().toRoute(), false)
                        )

                        is NavGroupItem.Screen.CompanySwitcher -> findRouter(this).execute(
                            NewRootCommand(null, companySwitcherRouter.createFragment().toRoute())
                        )

                        is NavGroupItem.Screen.Unknown -> Unit
                    }
                }
            }

            is AnalyticsEvent.Action.ShowDialog -> employeeReferralRouter.createReferralDialog()
                .show(parentFragmentManager, null)

            is AnalyticsEvent.Action.SendEmail -> {
                // The subject text is resolved against this fragment and appended as a subject
                // query to the address. openUri then launches it, so a device with no handler
                // shows the toast.
                openUri("${action.mail}?subject=${action.subject.text(this)}")
            }
        }
    }

    /**
     * Wraps the URL in the common router's web page screen, with the item name as the page title
     * and the source passed through. The screen is pushed forward on this fragment's router.
     */
    private fun openExternalUrl(url: String, title: String, source: Source) {
        findRouter(this).execute(
            ForwardCommand(
                commonRouter.createWebPageScreen(
                    url,
                    UniversalPageTitle.PageTitleText(title),
                    source,
                ).toRoute(),
                false
            )
        )
    }

    /**
     * Launches an ACTION_VIEW intent for any URI scheme. If no activity on the device can handle
     * it, the toast is shown instead.
     */
    private fun openUri(url: String) {
        val intent = Intent().apply {
            data = Uri.parse(url)
            action = Intent.ACTION_VIEW
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // Checking resolveActivity first means startActivity is only called when a handler exists,
        // so a missing handler becomes a toast rather than an exception.
        if (intent.resolveActivity(this.requireContext().packageManager) != null) startActivity(
            intent
        )
        else showNoBrowserError()
    }

    /**
     * Shared fallback for every failure path in this class, including invalid URLs and missing sub
     * items, not only a missing browser.
     */
    private fun showNoBrowserError() {
        Toast.makeText(
            requireContext(),
            requireContext().getString(R.string.error_no_browser),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    companion object {

        /**
         * The only supported way to create this fragment, because the item list delegate depends
         * on the argument set here.
         */
        fun newInstance(navGroupItemViewList: NavGroupItemList): NavigationGroupFragment {
            val fragment = NavigationGroupFragment()
            // A freshly constructed fragment normally has no arguments, so a new Bundle is
            // created. Any existing bundle is reused, which keeps its other keys.
            val args = fragment.arguments ?: Bundle()
            // The list is stored as a Parcelable so it survives the arguments being saved and
            // restored with the fragment.
            args.putParcelable(PROPERTY_NAV_GROUP, navGroupItemViewList)
            fragment.arguments = args
            return fragment
        }

        /**
         * Reads the list straight from the fragment arguments on every access, with no caching.
         * thisRef and property are ignored.
         */
        private class ItemListArgumentDelegate(private val fragment: Fragment) :
            ReadOnlyProperty<Any?, NavGroupItemList> {

            override fun getValue(thisRef: Any?, property: KProperty<*>): NavGroupItemList {
                val value = fragment.arguments?.get(PROPERTY_NAV_GROUP)

                // Only a non-null value of another type is rejected here, with a message naming
                // the key. A missing value passes this check and then fails at the cast below,
                // because a null cannot be cast to the non-null NavGroupItemList.
                if (value !is NavGroupItemList && value != null) {
                    throw ClassCastException("Property $PROPERTY_NAV_GROUP has different class type")
                }
                return value as NavGroupItemList
            }
        }

        /**
         * Shared by newInstance and the delegate, so the write and the read must use the same key.
         */
        private const val PROPERTY_NAV_GROUP = "nav_group"
    }

    /**
     * Each router below is a delegated property whose provider calls
     * FeatureRegistryHolder.registry.getFeature with the router's class on every read. Each use in
     * handleAction is therefore a fresh registry lookup.
     */
    private val commonRouter: CommonRouter by CommonRouterProvider()
    private val catalogRouter: CatalogRouter by CatalogRouterProvider()
    private val promotionRouter: PromotionRouter by PromotionRouterProvider()
    private val employeeReferralRouter: EmployeeReferralRouter by EmployeeReferralRouterProvider()
    private val twoCanPaymentRouter: TwoCanPaymentRouter by TwoCanPaymentRouterProvider()
    private val employeeProfileRouter: EmployeeProfileRouter by EmployeeProfileRouterProvider()
    private val selectRegionRouter: SelectRegionRouter by SelectRegionRouterProvider()
    private val importantDatesRouter: ImportantDatesRouter by ImportantDatesRouterProvider()
    private val navigationGroupsRouter: NavigationGroupsRouter by NavigationGroupsRouterProvider()
    private val motivationRouter: MotivationRouter by MotivationRouterProvider()
    private val shopsRouter: ShopsRouter by ShopsRouterProvider()
    private val companySwitcherRouter: CompanySwitcherRouter by CompanySwitcherRouterProvider()
    private val userDocumentsRouter: UserDocumentsRouter by UserDocumentsRouterProvider()
    /**
     * Used only for the CustomerAuth screen, where the auth flow is started on this fragment's
     * router.
     */
    private val customerAuthFlowRouter: CustomerAuthFlowRouter by CustomerAuthFlowRouterProvider()

    private class CustomerAuthFlowRouterProvider :
            ReadOnlyProperty<Any?, CustomerAuthFlowRouter> {

        // Returns whatever the registry has registered for CustomerAuthFlowRouter. The provider
        // keeps no state, so it works the same on any thisRef.
        override fun getValue(thisRef: Any?, property: KProperty<*>): CustomerAuthFlowRouter =
            FeatureRegistryHolder.registry.getFeature(
                CustomerAuthFlowRouter::class.java,
            )
    }

    private class CommonRouterProvider : ReadOnlyProperty<Any?, CommonRouter> {

        /**
         * Resolved for every web page opened through openExternalUrl, whether the URL came from a
         * Link, Page or WebPage action.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter =
            FeatureRegistryHolder.registry.getFeature(
                CommonRouter::class.java,
            )
    }

    private class CatalogRouterProvider : ReadOnlyProperty<Any?, CatalogRouter> {

        /**
         * The same catalog router serves the empty catalog, group, category and all-groups
         * screens. Group and category both call createCatalogScreen with the screen id.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogRouter {
            return FeatureRegistryHolder.registry.getFeature(
                CatalogRouter::class.java,
            )

        }
    }

    private class PromotionRouterProvider : ReadOnlyProperty<Any?, PromotionRouter> {

        /**
         * Serves three screens: a single promotion by id, the promotions list (created with false)
         * and the promo code list.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): PromotionRouter =
            FeatureRegistryHolder.registry.getFeature(
                PromotionRouter::class.java,
            )
    }

    private class EmployeeReferralRouterProvider :
            ReadOnlyProperty<Any?, EmployeeReferralRouter> {

        /**
         * Its referral dialog is shown on parentFragmentManager with a null tag, so it cannot
         * later be looked up by tag.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): EmployeeReferralRouter =
            FeatureRegistryHolder.registry.getFeature(
                EmployeeReferralRouter::class.java,
            )
    }

    private class TwoCanPaymentRouterProvider :
            ReadOnlyProperty<Any?, TwoCanPaymentRouter> {

        /**
         * Its startPayment is called without this fragment's router, so that flow handles its own
         * navigation.
         */
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): TwoCanPaymentRouter = FeatureRegistryHolder.registry.getFeature(
            TwoCanPaymentRouter::class.java,
        )
    }

    private class EmployeeProfileRouterProvider :
            ReadOnlyProperty<Any?, EmployeeProfileRouter> {

        /**
         * Looked up only for the EmployeeProfile screen, which is pushed forward like the other
         * screens.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): EmployeeProfileRouter =
            FeatureRegistryHolder.registry.getFeature(
                EmployeeProfileRouter::class.java,
            )
    }

    private class SelectRegionRouterProvider :
            ReadOnlyProperty<Any?, SelectRegionRouter> {

        /**
         * Its select fragment is pushed forward as a route for the Region screen.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): SelectRegionRouter =
            FeatureRegistryHolder.registry.getFeature(
                SelectRegionRouter::class.java,
            )
    }

    private class ImportantDatesRouterProvider :
            ReadOnlyProperty<Any?, ImportantDatesRouter> {

        /**
         * Its screen is passed to ForwardCommand as is, with no toRoute call, as is the Shops
         * screen.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): ImportantDatesRouter =
            FeatureRegistryHolder.registry.getFeature(
                ImportantDatesRouter::class.java
            )
    }

    private class NavigationGroupsRouterProvider :
            ReadOnlyProperty<Any?, NavigationGroupsRouter> {

        /**
         * coordinator() is called again for each action, and the Feedback, Chat, Orders and
         * OrderHistory paths pass this fragment's router. Settings and Profile are opened without
         * one.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): NavigationGroupsRouter =
            FeatureRegistryHolder.registry.getFeature(
                NavigationGroupsRouter::class.java
            )

    }

    private class MotivationRouterProvider :
            ReadOnlyProperty<Any?, MotivationRouter> {
        /**
         * Its motivation screen goes through NavigationHelper.navigateTo with false and this
         * fragment's router, rather than through a ForwardCommand.
         */
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): MotivationRouter = FeatureRegistryHolder.registry.getFeature(
            MotivationRouter::class.java,
        )
    }

    private class ShopsRouterProvider : ReadOnlyProperty<Any?, ShopsRouter> {

        /**
         * Supplies the Shops screen, which is forwarded without conversion to a route.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): ShopsRouter =
            FeatureRegistryHolder.registry.getFeature(
                ShopsRouter::class.java
            )
    }

    private class CompanySwitcherRouterProvider :
        ReadOnlyProperty<Any?, CompanySwitcherRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): CompanySwitcherRouter {
            // Its fragment becomes the new root through NewRootCommand with a null first argument.
            // This is the one screen branch here that does not push onto the current stack.
            return FeatureRegistryHolder.registry.getFeature(
                CompanySwitcherRouter::class.java,
            )

        }
    }

    private class UserDocumentsRouterProvider : ReadOnlyProperty<Any?, UserDocumentsRouter> {

        /**
         * Looked up only for the UserDocuments screen, whose result is converted with toRoute and
         * pushed forward.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): UserDocumentsRouter =
            FeatureRegistryHolder.registry.getFeature(
                UserDocumentsRouter::class.java,
            )
    }
}
