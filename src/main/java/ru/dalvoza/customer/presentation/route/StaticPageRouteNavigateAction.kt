/*
 * Opens a web page for the route's url. The WebNavigator from the feature registry builds the
 * fragment, which is tagged with the route source and forwarded onto the router received as the
 * argument.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.WebNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.presentation.deeplinks.WebPageRoute as ScreenEvent

internal class StaticPageRouteNavigateAction(
    private val route: ScreenEvent,
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        // Any root that is not a RouterRoot makes this cast throw ClassCastException.
        val router = root as RouterRoot

        val fragment = FeatureRegistryHolder.featureRegistry[WebNavigator::class.java].openWebPageForUrl(
            url = route.url
        ).also {
            it.setRouteSource(source)
        }
        val screen = fragment.toRoute()

        router.executeCommand(
            command = ForwardCommand(screen)
        )
    }
}
