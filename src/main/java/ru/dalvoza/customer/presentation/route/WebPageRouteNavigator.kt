/*
 * Routes a web page link onto the home tab. After the cast, the tab is shown, and through the
 * tab's router callback a shared action opens the page.
 */
package ru.dalvoza.customer.presentation.route

import ru.dalvoza.presentation.deeplinks.WebPageRoute
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

/**
 * Opens the route's web page over the home tab.
 */
class WebPageRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than WebPageRoute.
        route as WebPageRoute
        // Both the route and its source go to the action, which works on the router that the
        // callback hands over.
        tabController.showTab(CustomerTab.HOME, routeSource, true) { router ->
            StaticPageRouteNavigateAction(route, routeSource).invoke(router)
        }
    }
}
