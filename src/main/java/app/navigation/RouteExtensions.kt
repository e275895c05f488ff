/*
 * Wraps an existing fragment instance as a RouteScreen.
 */
package app.navigation

import androidx.fragment.app.Fragment

fun Fragment.toRoute() : RouteScreen {
    return RouteScreen(this)
}
