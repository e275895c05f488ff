/*
 * Opens one promotion's screen. The PromotionNavigator from the global feature registry builds the
 * fragment from the route's promotion id, the fragment is tagged with the route source, and it is
 * forwarded onto the router received as the argument.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.presentation.deeplinks.PromotionRoute

internal class PromotionRouteNavigateAction(
    private val route: PromotionRoute,
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        val router = root as RouterRoot

        // The registry lookup happens each time the action runs, so the navigator is resolved when
        // the action is invoked, not when it is constructed.
        val fragment =
            FeatureRegistryHolder.featureRegistry[PromotionNavigator::class.java].createPromotionScreen(
                route.promotionId
            ).also {
                it.setRouteSource(source)
            }
        val screen = fragment.toRoute()

        router.execute(
            ForwardCommand(screen)
        )
    }
}
