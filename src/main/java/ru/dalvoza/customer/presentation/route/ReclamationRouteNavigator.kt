/*
 * Handles a reclamation route by showing the profile tab and running the reclamation navigation
 * action, with the route and source, on the router that showTab hands to the lambda.
 */
package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator

class ReclamationRouteNavigator(
    tabController: TabController
) : RouteNavigator<Route> {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: Route, source: RouteSource) {
        // Other route types throw ClassCastException; both parsers in this package refuse to build
        // this route with a blank id.
        route as ReclamationRoute
        tabController.showTab(CustomerTab.PROFILE, source, true) { router ->
            ReclamationRouteNavigateAction(route, source).invoke(router)
        }
    }
}
