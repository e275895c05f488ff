package app.navigation

import androidx.fragment.app.Fragment

/**
 * f always returns this same fragment instance, so reusing a RouteScreen reuses that fragment
 * object.
 */
open class RouteScreen(val routeFragment: Fragment) : We.a_2() {
    final override fun f(): Fragment {
        return routeFragment
    }
}
