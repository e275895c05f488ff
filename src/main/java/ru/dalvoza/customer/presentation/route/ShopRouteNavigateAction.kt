package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.RouterRoot
import ru.dalvoza.ShopsRouter

internal
class ShopRouteNavigateAction(
    private val route: ScreenAction
) : Function1<Any, Unit> {

    /**
     * Issues two navigate commands in turn: first the created screen, then the screen looked up
     * for the same id. Neither command clears history.
     */
    override fun invoke(root: Any) {
        val router = root as RouterRoot

        val shopsRouter = FeatureRegistryHolder.featureRegistry[ShopsRouter::class.java]

        val fragment = shopsRouter.createScreen(
            id = route.id
        )

        val shopIdentifier = shopsRouter.getScreen(id = route.id)

        router.executeCommand(
            command = NavigateCommand(
                event = fragment,
                clearHistory = false
            )
        )

        router.executeCommand(
            command = NavigateCommand(
                event = shopIdentifier,
                clearHistory = false
            )
        )
    }
}
