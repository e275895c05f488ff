/*
 * Handles an order route by showing the profile tab and then running the order navigation action,
 * with the route and source, on the router that showTab hands to the lambda.
 */
package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

class OrderRouteNavigator(
    tabController: TabController
) : RouteNavigator<Route> {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: Route, source: RouteSource) {
        // Only OrderUseCase routes may be passed; any other route throws ClassCastException here,
        // and the cast lets route be used as that type below.
        route as OrderUseCase
        tabController.showTab(CustomerTab.PROFILE, source, true) { router ->
            OrderRouteNavigateAction(route, source).invoke(router)
        }
    }
}
