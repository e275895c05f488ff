package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

/**
 * Opens the direction-link screen of the route's product over the cart tab.
 */
class CartDirectRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than CartDirectRoute.
        route as CartDirectRoute
        tabController.showTab(CustomerTab.CART, routeSource, true) { router ->
            OpenDirectionLink(route, routeSource).invoke(router)
        }
    }
}
