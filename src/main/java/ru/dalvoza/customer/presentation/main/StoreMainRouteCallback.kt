/*
 * Connects the route delegate to StoreMainFragment. isAvailable is true only while the presenter
 * reports the user as not authorized. navigateTo opens the fragment's offer-auth dialog for the
 * route, and dispatchRoute hides the update bar before passing the route to the deep navigation
 * handler.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.customer.presentation.route.CartRoute
import ru.dalvoza.customer.presentation.route.OrderUseCase
import ru.dalvoza.customer.presentation.route.OrdersRoute
import ru.dalvoza.customer.presentation.route.PlainRoute
import ru.dalvoza.customer.presentation.route.ReclamationRoute
import ru.dalvoza.presentation.base.navigation.deep.ProtectedRoute
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteUnitDelegate

class StoreMainRouteCallback(private val fragment: StoreMainFragment) : RouteUnitDelegate.RouteUnitHost {

    // Each route asks for authorization with its own dialog title string resource
    override fun <T : Route> navigateTo(routeUnit: T, source: Route.RouteSource) {
        // Branches are tested from top to bottom, so ProtectedRoute, checked last, only gets
        // routes that none of the earlier types match. A route that matches no branch shows no
        // dialog.
        when (routeUnit) {
            is CartRoute -> fragment.showOfferAuthDialog(
                2131952420,
                routeUnit,
                source
            )
            is OrderUseCase -> fragment.showOfferAuthDialog(
                2131952418,
                routeUnit,
                source
            )
            is OrdersRoute -> fragment.showOfferAuthDialog(
                2131952419,
                routeUnit,
                source
            )
            is ReclamationRoute -> {
                fragment.showOfferAuthDialog(
                    2131952422,
                    routeUnit,
                    source
                )
            }
            is PlainRoute -> {
                fragment.showOfferAuthDialog(
                    2131952421,
                    routeUnit,
                    source
                )
            }
            is ProtectedRoute -> fragment.showOfferAuthDialog(
                2131952417,
                routeUnit,
                source
            )
        }
    }

    override fun isAvailable(): Boolean =
        !fragment.presenter.isAuthorized()

    override fun dispatchRoute(route: Route, source: Route.RouteSource) {
        // The update bar is hidden first, so it is already gone when the handler navigates.
        fragment.showUpdateBar(false)
        fragment.deepNavigationHandler.navigate(route, source)
    }
}
