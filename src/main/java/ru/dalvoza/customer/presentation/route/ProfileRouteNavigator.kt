/*
 * Handles a profile route by forcing the profile tab to show. Unlike the other tab navigators in
 * this package, it passes no lambda, so nothing further is pushed on the tab's router.
 */
package ru.dalvoza.customer.presentation.route

import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.deeplinks.ProfileRoute

class ProfileRouteNavigator(
    tabController: TabController
) : RouteNavigator<Route> {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: Route, source: RouteSource) {
        // Any other route type throws ClassCastException.
        route as ProfileRoute
        tabController.forceShowTab(CustomerTab.PROFILE, source)
    }
}
