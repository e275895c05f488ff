/*
 * Handles the promotions route by showing the home tab and running the promotions action. That
 * action receives this navigator itself rather than the route, along with the source, on the
 * router that showTab provides.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.deeplinks.PromotionsRoute

class PromotionsRouteNavigator(
    tabController: TabController
) : RouteNavigator<Route> {

    private val tabController: TabNavigator<CustomerTab, *> = tabController

    /**
     * Resolved from the shared registry on every read and not cached in the navigator.
     */
    private val promotionRouter: PromotionRouter
        get() = FeatureRegistryHolder.registry.get(PromotionRouter::class.java)

    override fun navigate(route: Route, source: RouteSource) {
        // The route carries nothing used below; the cast only rejects other route types with
        // ClassCastException.
        route as PromotionsRoute
        tabController.showTab(CustomerTab.HOME, source, false) { router ->
            PromotionsRouteNavigateAction(this, source).invoke(router)
        }
    }
}
