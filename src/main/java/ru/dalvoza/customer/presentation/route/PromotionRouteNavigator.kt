/*
 * Handles a single promotion route by showing the home tab and running the promotion navigation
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
import ru.dalvoza.presentation.deeplinks.PromotionRoute

class PromotionRouteNavigator(
    tabController: TabController
) : RouteNavigator<Route> {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: Route, source: RouteSource) {
        route as PromotionRoute
        // Passes false here, while the profile-tab navigators in this package pass true.
        tabController.showTab(CustomerTab.HOME, source, false) { router ->
            PromotionRouteNavigateAction(route, source).invoke(router)
        }
    }
}
