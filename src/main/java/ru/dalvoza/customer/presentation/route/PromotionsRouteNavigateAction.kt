package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

internal class PromotionsRouteNavigateAction(
    private val navigator: PromotionsRouteNavigator,
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        val router = root as RouterRoot

        // The promotions list is requested not as a tab (false) and then pushed onto the
        // current router with a forward command.
        val fragment =
            FeatureRegistryHolder.featureRegistry[PromotionNavigator::class.java].createPromotionsScreen(
                false
            ).also {
                it.setRouteSource(source)
            }
        val screen = fragment.toRoute()

        router.executeCommand(
            command = ForwardCommand(screen)
        )
    }
}
