package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.deeplinks.BannersRoute

/**
 * Opens the home screen of the route's banner group over the home tab.
 */
class BannersGroupRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than BannersRoute.
        route as BannersRoute
        tabController.showTab(CustomerTab.HOME, routeSource, true) { router ->
            OpenBannersGroup(route, routeSource).invoke(router)
        }
    }
}
