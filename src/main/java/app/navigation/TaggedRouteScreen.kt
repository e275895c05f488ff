/*
 * Route screen that reuses another route's fragment instance and adds a tag, used to name its back
 * stack entry.
 */
package app.navigation

class TaggedRouteScreen(
    supportScreen: RouteScreen,
    val tag: String
) : RouteScreen(supportScreen.routeFragment)
