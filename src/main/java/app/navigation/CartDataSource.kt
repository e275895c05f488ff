package app.navigation

import androidx.fragment.app.Fragment

/**
 * The screen of a fragment opened for a result: the fragment gets targetFragment and requestCode
 * as its target, to which it sends its result.
 */
class CartDataSource(
    screen: RouteScreen,
    val targetFragment: Fragment,
    val requestCode: Int
) : RouteScreen(screen.routeFragment) {
    init {
        routeFragment.setTargetFragment(targetFragment, requestCode)
    }
}
