/*
 * Handles the orders route by showing the profile tab and running the orders navigation action on
 * the router that showTab hands to the lambda. Only the source is passed on, since the route holds
 * no data.
 */
package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

class OrdersRouteNavigator(
    tabController: TabController
) : RouteNavigator<Route> {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: Route, source: RouteSource) {
        // Rejects any other route type with ClassCastException.
        route as OrdersRoute
        tabController.showTab(CustomerTab.PROFILE, source, true) { router ->
            OrdersRouteNavigateAction(source).invoke(router)
        }
    }
}
