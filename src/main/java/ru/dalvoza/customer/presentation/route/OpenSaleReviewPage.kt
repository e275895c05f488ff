/*
 * Opens the sale review as a web page: the web navigator from the shared registry builds a page
 * for the route's URL, marked as an online source, and it is pushed forward on the root router.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import router.FragmentIdRouteScreen
import app.navigation.RouterRoot
import ru.dalvoza.WebNavigator
import source.Source

internal class OpenSaleReviewPage(
    private val route: CreateSaleReviewRoute,
) : (RouterRoot) -> Unit {

    override fun invoke(routerRoot: RouterRoot) {
        val commonRouter = FeatureRegistryHolder.registry.get(WebNavigator::class.java)
        val screen = FragmentIdRouteScreen.toRoute(commonRouter.openWebPageForUrl(route.url, source = Source.Online))
        routerRoot.execute(ForwardCommand(screen))
    }
}
