package ru.dalvoza.presentation.base.navigation.deep

/**
 * Opens a route that needs authorization once the user is signed in.
 */
interface AuthorizedNavigator {
    fun navigateWithAuth(routeUnit: RouteUnit, routeSource: RouteUnit.Source)
}
