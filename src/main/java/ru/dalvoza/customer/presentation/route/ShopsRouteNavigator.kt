/*
 * Routes a shops link to the home tab and hands the tab's router to a shared action that opens the
 * shops. Only the link source is passed, because the route itself carries no data.
 */
package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

/**
 * Opens the shops over the home tab.
 */
class ShopsRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than ShopsRoute.
        route as ShopsRoute
        // A new action is created on each call, with the current source.
        tabController.showTab(CustomerTab.HOME, routeSource, true) { router ->
            ShopsRouteNavigateAction(routeSource).invoke(router)
        }
    }
}
