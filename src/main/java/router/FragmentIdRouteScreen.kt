package router

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen

/**
 * Makes the route screen of a fragment that the router opens.
 */
object FragmentIdRouteScreen {
    fun toRoute(fragment: Fragment): RouteScreen = RouteScreen(fragment)
}
