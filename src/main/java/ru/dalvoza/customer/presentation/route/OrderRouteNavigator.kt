package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

/**
 * Opens one order from a deep link inside the profile tab, with the order and its action taken
 * from the route.
 */
class OrderRouteNavigator(
    tabController: TabController
) : RouteNavigator {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: Route, source: RouteSource) {
        // Unchecked cast: any route other than OrderUseCase throws ClassCastException.
        route as OrderUseCase
        tabController.showTab(CustomerTab.PROFILE, source, withCache = true) {
            add(OrderFragment.toRoute(route.order, route.action, source))
        }
    }
}
