/*
 * Opens a given shop by executing two NavigateCommand2 commands on the router: first the
 * selected-shop screen for route.shopId, then the shop detail screen for the same id. Both screens
 * come from the ShopsRouter in the feature registry, and neither is given a route source.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.RouterRoot
import ru.dalvoza.ShopsRouter
import ru.dalvoza.customer.presentation.route.ShopRoute as ScreenAction

internal
class ShopRouteNavigateAction(
    private val route: ScreenAction
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        val router = root as RouterRoot

        val shopsRouter = FeatureRegistryHolder.featureRegistry[ShopsRouter::class.java]

        val fragment = shopsRouter.selectedShopScreen(
            shopUuid = route.shopId,
            source = null
        )

        val shopIdentifier = shopsRouter.shopDetailScreenById(shopId = route.shopId)

        // Both commands use finishIfExist = false. The selected-shop screen is sent first, so the
        // detail screen is the last one navigated to.
        router.executeCommand(
            command = NavigateCommand(
                screen = fragment,
                finishIfExist = false
            )
        )

        router.executeCommand(
            command = NavigateCommand(
                screen = shopIdentifier,
                finishIfExist = false
            )
        )
    }
}
