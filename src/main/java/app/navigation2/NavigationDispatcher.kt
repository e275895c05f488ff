/*
 * Turns a ProfileNavigationEntry into a navigation step. The entry's action type selects the path.
 * External links leave the app through an ACTION_VIEW intent, and web, link and page actions open
 * in-app screens through the CommonNavigator held by a RouterHub. Screen actions run commands on
 * the RouterRoot, and most of their target screens come from routers looked up in
 * FeatureRegistryHolder.registry. Entries that match no handled case do nothing, and no path
 * returns a result or reports failure.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand2
import app.navigation.NavigateCommand
import app.navigation.NavigateCommand2
import app.navigation.RouterRoot
import app.navigation.toRoute
import source.Source
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.NavigationGroupsRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.ShopsRouter
import ru.dalvoza.UserDocumentsRouter
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import app.listeners.ItemListener as ProfileCoordinator
import ru.dalvoza.customer.presentation.profile.about.AboutFragment
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerFragment
import ru.dalvoza.customer.presentation.profile.reclamation.ReclamationsFragment
import ru.dalvoza.customer.presentation.profile.settings.SettingsFragment
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry
import ru.dalvoza.presentation.profile.employee.EmployeeSignIn
import ru.dalvoza.feature.company.switcher.CompanySwitcherRouter
import ru.dalvoza.syrinix.router.ImportantDatesRouter
import ru.dalvoza.navgroup.EmployeeNavigator
import ru.dalvoza.region.select.SelectRegionRouter

class NavigationDispatcher : EmployeeNavigator {
    /**
     * serverUrl is prefixed to relative paths for web and page actions, and webViewAuthType is
     * passed through unchanged as the source of every screen the navigator opens.
     */
    override fun navigate(
        context: Context,
        router: RouterRoot,
        navigationEntry: ProfileNavigationEntry,
        serverUrl: String,
        webViewAuthType: Source
    ) {
        // A new RouterHub is built on each call, and only its navigator is used, for the web, link
        // and page branches.
        val routers = RouterHub(context, router)
        val navigator = routers.navigator
        val action = navigationEntry.action
        // The entry title becomes the screen title for each navigator-opened screen.
        val label = navigationEntry.title

        // For a PageAction with a null url, the address is built from the page id: serverUrl "S"
        // and pageId 42 give "S/42/". A non-null url is appended to serverUrl as it stands, and a
        // WebViewAction appends its path the same way.
        when (action) {
            is ProfileNavigationEntry.NavigationAction.ExternalAction -> {
                // The raw url goes through ProfileNavigationEntry.toExternalUrl before it is parsed into the
                // intent.
                val url = ProfileNavigationEntry.toExternalUrl(action.url)
                // The view intent carries the converted url as its data URI, so whichever app
                // handles that URI scheme receives it.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                val ctx = context
                // resolveActivity returns null when no installed app can handle the intent; in
                // that case nothing is started, which avoids the exception startActivity would
                // throw, and the tap is silently ignored.
                if (intent.resolveActivity(ctx.packageManager) != null) {
                    ctx.startActivity(intent)
                }
            }

            is ProfileNavigationEntry.NavigationAction.WebViewAction ->
                navigator.openScreen(
                    screenName = serverUrl + action.path,
                    title = label,
                    source = webViewAuthType
                )

            is ProfileNavigationEntry.NavigationAction.LinkAction ->
                if (URLUtil.isValidUrl(action.url))
                    // A LinkAction url is opened only if URLUtil.isValidUrl accepts it. Otherwise
                    // the branch does nothing and nothing is logged or shown.
                    navigator.openScreen(action.url, label, webViewAuthType)

            is ProfileNavigationEntry.NavigationAction.PageAction ->
                navigator.openScreen(
                    screenName = serverUrl + (action.url ?: "/" + action.pageId + '/'),
                    title = label,
                    source = webViewAuthType
                )

            is ProfileNavigationEntry.NavigationAction.ScreenAction -> {
                // Each screen type below maps to one command. ItemAdded and Cart share one
                // ProfileCoordinator call, and so do ItemRemoved and Favourites. PromoCodes and
                // Promocodes both open the promo codes screen.
                val targetScreen = action.screen
                // ForwardCommand2, NavigateCommand2 with false and NavigateCommand with a null
                // first argument are kept per screen exactly as shown. Changing which command a
                // screen uses changes how it is pushed onto the RouterRoot. The NavGroup branch
                // runs only when the entry's navGroup is non-null. Any screen type not listed
                // falls to else and is ignored.
                when (targetScreen) {
                    is ProfileNavigationEntry.Screen.Auth ->
                        FeatureRegistryHolder.registry
                            .get(CustomerAuthFlowRouter::class.java)
                            .showAuthDialog(router)
                    is ProfileNavigationEntry.Screen.Login ->
                        EmployeeSignIn.open(router)
                    is ProfileNavigationEntry.Screen.About ->
                        router.execute(ForwardCommand2(AboutFragment().toRoute()))
                    is ProfileNavigationEntry.Screen.EmptyCatalog ->
                        router.execute(ForwardCommand2(
                            FeatureRegistryHolder.registry.get(CatalogRouter::class.java).createEmptyCatalogScreen().toRoute()
                        ))
                    is ProfileNavigationEntry.Screen.ItemAdded, ProfileNavigationEntry.Screen.Cart ->
                        FeatureRegistryHolder.registry.get(ProfileCoordinator::class.java).onItemAdded(router)
                    is ProfileNavigationEntry.Screen.ItemRemoved, ProfileNavigationEntry.Screen.Favourites ->
                        FeatureRegistryHolder.registry.get(ProfileCoordinator::class.java).onItemRemoved(router)
                    is ProfileNavigationEntry.Screen.Orders ->
                        router.execute(ForwardCommand2(OrdersPagerFragment().toRoute()))
                    is ProfileNavigationEntry.Screen.PromoCodes, ProfileNavigationEntry.Screen.Promocodes ->
                        router.execute(ForwardCommand2(
                            FeatureRegistryHolder.registry.get(PromotionRouter::class.java).createPromoCodesScreen().toRoute()
                        ))
                    is ProfileNavigationEntry.Screen.Promotions ->
                        router.execute(ForwardCommand2(
                            FeatureRegistryHolder.registry.get(PromotionRouter::class.java).createPromotionsScreen(false).toRoute()
                        ))
                    is ProfileNavigationEntry.Screen.SelectRegion ->
                        router.execute(NavigateCommand2(
                            FeatureRegistryHolder.registry.get(SelectRegionRouter::class.java).createSelectFragment().toRoute(),
                            false
                        ))
                    is ProfileNavigationEntry.Screen.Reclamations ->
                        router.execute(ForwardCommand2(ReclamationsFragment().toRoute()))
                    is ProfileNavigationEntry.Screen.Settings ->
                        router.execute(ForwardCommand2(SettingsFragment().toRoute()))
                    is ProfileNavigationEntry.Screen.ImportantDates ->
                        router.execute(ForwardCommand2(
                            FeatureRegistryHolder.registry.get(ImportantDatesRouter::class.java).createImportantDatesScreen()
                        ))
                    is ProfileNavigationEntry.Screen.UserDocuments ->
                        router.execute(NavigateCommand2(
                            FeatureRegistryHolder.registry.get(UserDocumentsRouter::class.java).createUserDocumentsFragment().toRoute(),
                            false
                        ))
                    is ProfileNavigationEntry.Screen.Shops ->
                        router.execute(NavigateCommand2(
                            FeatureRegistryHolder.registry.get(ShopsRouter::class.java).createShopsScreen(),
                            false
                        ))
                    is ProfileNavigationEntry.Screen.CompanySwitcher ->
                        router.execute(NavigateCommand(
                            null,
                            FeatureRegistryHolder.registry.get(CompanySwitcherRouter::class.java).createFragment().toRoute()
                        ))
                    is ProfileNavigationEntry.Screen.NavGroup ->
                        navigationEntry.navGroup?.let { group ->
                            router.execute(ForwardCommand2(
                                FeatureRegistryHolder.registry.get(NavigationGroupsRouter::class.java).createNavigationGroup(group).toRoute()
                            ))
                        }
                    else -> Unit
                }
            }
        }
    }
}
