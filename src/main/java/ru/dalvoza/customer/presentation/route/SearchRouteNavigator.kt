/*
 * Routes a search link into the catalog. After the cast, the catalog tab is shown, and inside the
 * tab's router callback the registered catalog navigator builds a search screen for the query,
 * which is pushed forward tagged with the link's source.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.CatalogNavigator

/**
 * Opens the catalog tab with the search for the route's query.
 */
class SearchRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException for any route other than SearchRoute.
        route as SearchRoute
        // The screen is built inside the callback, so the registry lookup and the push happen only
        // when the callback runs with the tab's router.
        tabController.showTab(CustomerTab.CATALOG, routeSource, true) { router ->
            val screen = FeatureRegistryHolder.registry.get(CatalogNavigator::class.java)
                .createSearchScreen(route.query)
                .apply { setRouteSource(routeSource) }
                .toRoute()
            // The source is set on the screen before toRoute, so it travels with the pushed
            // screen.
            router.execute(ForwardCommand(screen))
        }
    }
}
