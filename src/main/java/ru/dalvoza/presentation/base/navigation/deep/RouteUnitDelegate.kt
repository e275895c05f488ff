/*
 * Wraps the main store route callback, which itself serves as the host that route units are sent
 * to.
 */
package ru.dalvoza.presentation.base.navigation.deep

import ru.dalvoza.customer.presentation.main.StoreMainRouteCallback
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource

class RouteUnitDelegate(
    delegate: StoreMainRouteCallback
) {
    interface RouteUnitHost {
        /**
         * Checked before each route unit is handed to the host.
         */
        fun isAvailable(): Boolean
        fun dispatchRoute(route: Route, routeSource: RouteSource)
        fun <T : Route> navigateTo(route: T, routeSource: RouteSource)
    }
    val host: RouteUnitHost = delegate
}
