/*
 * Opens the selected-shop screen without a particular shop. It passes a null shop uuid and the
 * route source to ShopsRouter, then navigates with a NavigateCommand2 whose finishIfExist is
 * false.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.RouterRoot
import ru.dalvoza.ShopsRouter
import ru.dalvoza.presentation.base.navigation.deep.Route

internal
class ShopsRouteNavigateAction(
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        val router = root as RouterRoot

        val shopsRouter = FeatureRegistryHolder.featureRegistry[ShopsRouter::class.java]

        // The arguments are the reverse of ShopRouteNavigateAction, which passes a shop id and a
        // null source.
        val fragment = shopsRouter.selectedShopScreen(
            shopUuid = null,
            source = source
        )

        router.executeCommand(
            command = NavigateCommand(
                screen = fragment,
                finishIfExist = false
            )
        )
    }
}
