/*
 * Opens a ProductRoute inside the catalog tab. Once the tab is shown, its router navigates to a
 * product screen that the registry's product navigator builds from the article and size, tagged
 * with the route source.
 */
package ru.dalvoza.presentation.deeplinks

import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2
import app.navigation.RouterRoot as NavigationRouter
import app.navigation.toRoute
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

class ProductRouteNavigator(
    private val tabController: FragmentTabController
) : RouteNavigator<Route> {

    override fun navigate(route: Route, source: RouteSource) {
        // Only a ProductRoute is accepted; the cast throws for any other Route.
        route as ProductRoute

        // There is no special case here, unlike CategoryRouteNavigator: every product route shows
        // the catalog tab and opens a screen.
        tabController.showTab(CustomerTab.CATALOG_GROUPS, source, true) {
            createProductScreen(route, source, it)
        }
    }

    private fun createProductScreen(route: ProductRoute, source: RouteSource, router: NavigationRouter) {
        val screen = FeatureRegistryHolder.registry.get(ProductRouter::class.java)
            .createProductFragmentByArticle(route.article, route.size)
            .apply {
                setRouteSource(source)
            }
            .toRoute()

        router.execute(NavigateCommand2(screen, false))
    }

}
