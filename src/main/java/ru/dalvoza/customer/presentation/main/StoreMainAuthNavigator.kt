package ru.dalvoza.customer.presentation.main

import ru.dalvoza.presentation.base.navigation.deep.AuthorizedNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteUnit

/**
 * Opens routes that need a signed-in customer: right away when one is signed in, otherwise after
 * offering to sign in.
 */
class StoreMainAuthNavigator(fragment: StoreMainFragment) : AuthorizedNavigator {

    private val routeCallback = StoreMainRouteCallback(fragment)

    override fun navigateWithAuth(routeUnit: RouteUnit, routeSource: RouteUnit.Source) {
        // Only routes and their sources travel through here; anything else throws
        // ClassCastException.
        val route = routeUnit as Route
        val source = routeSource as Route.RouteSource
        if (routeCallback.isAvailable()) {
            // Nobody is signed in: the callback offers signing in, and the route is opened again
            // through this navigator once that succeeded.
            routeCallback.navigateTo(route, source)
        } else {
            routeCallback.dispatchRoute(route, source)
        }
    }
}
