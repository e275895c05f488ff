package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

/**
 * Opens checkout, from the cart: shows the cart tab.
 */
class CheckoutRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than CheckoutRoute.
        route as CheckoutRoute
        tabController.forceShowTab(CustomerTab.CART, routeSource)
    }
}
