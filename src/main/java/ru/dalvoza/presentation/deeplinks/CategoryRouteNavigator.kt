/*
 * Opens a CategoryRoute in the catalog tab. The slug "catalog", in any letter case, only forces
 * that tab to show. Any other value shows the tab and pushes a screen onto the tab's router. That
 * screen comes from the catalog navigator in the feature registry, is tagged with the route source
 * and is added with a forward command.
 */
package ru.dalvoza.presentation.deeplinks

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand2
import app.navigation.RouterRoot as NavigationRouter
import app.navigation.toRoute
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

class CategoryRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, source: RouteSource) {
        // Only a CategoryRoute is accepted; the cast throws for any other Route.
        route as CategoryRoute

        if (route.categoryIdOrSlug.equals("catalog", true)) {
            tabController.forceShowTab(CustomerTab.CATALOG_GROUPS, source)
        } else {
            tabController.showTab(CustomerTab.CATALOG_GROUPS, source, true) {
                createCategoryScreens(route, source, it)
            }
        }
    }

    private fun createCategoryScreens(route: CategoryRoute, source: RouteSource, router: NavigationRouter) {
        // An empty id or slug, which CatalogDeepLinkParser produces when the link names no
        // category, opens the all-groups screen instead of a single category.
        val screen = if (route.categoryIdOrSlug.isEmpty()) {
            FeatureRegistryHolder.registry.get(CatalogRouter::class.java).createAllGroupsScreen()
        } else {
            // The sort string is passed to ProductsSort.fromString as is, including when it is
            // null.
            FeatureRegistryHolder.registry.get(CatalogRouter::class.java)
                .createCatalogScreen(route.categoryIdOrSlug, route.segments, ProductsSort.fromString(route.sort))
        }.apply {
            setRouteSource(source)
        }.toRoute()

        router.execute(ForwardCommand2(screen))
    }

}
