/*
 * Switches to the catalog groups tab and, on the router that showTab hands the block, runs a
 * forward command with a catalog screen for the collection. The sort string goes through
 * ProductsSort.fromString. The route source is set on the screen before toRoute wraps it, so the
 * opened screen carries where the link came from.
 */
package ru.dalvoza.presentation.deeplinks

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand2
import app.navigation.toRoute
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

/**
 * Opens a collection as a catalog screen inside the catalog tab.
 */
class CollectionRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, routeSource: RouteSource) {
        // Throws ClassCastException if this navigator receives any route other than CollectionRoute.
        route as CollectionRoute

        tabController.showTab(CustomerTab.CATALOG_GROUPS, routeSource, true) { router ->
            val screen = FeatureRegistryHolder.registry.get(CatalogNavigator::class.java)
                .createCatalogScreen(route.idOrSlug, route.segments, ProductsSort.fromString(route.sort))
                .apply { setRouteSource(routeSource) }
                .toRoute()
            // The command goes to the router of the catalog tab, not to the caller's router.
            router.execute(ForwardCommand2(screen))
        }
    }
}
