package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.ShopsRouter

/**
 * Opens the page of the route's shop over the home tab.
 */
class ShopRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than ShopRoute.
        route as ShopRoute
        tabController.showTab(CustomerTab.HOME, routeSource, true) { router ->
            val screen = FeatureRegistryHolder.registry.get(ShopsRouter::class.java)
                .shopDetailScreenById(route.shopId)
            router.execute(ForwardCommand(screen))
        }
    }
}
