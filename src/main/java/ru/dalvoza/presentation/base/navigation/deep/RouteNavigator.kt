/*
 * Opens a route of its type, given where the navigation began.
 */
package ru.dalvoza.presentation.base.navigation.deep

import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource

interface RouteNavigator<T : Route> {
    fun navigate(route: T, routeSource: RouteSource)
}
