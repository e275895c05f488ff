package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

/**
 * Opens the cart: shows the cart tab.
 */
class CartRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than CartRoute.
        route as CartRoute
        tabController.forceShowTab(CustomerTab.CART, routeSource)
    }
}
