package navigation

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toFragmentResult
import app.navigation.toRoute

/**
 * The fragment as a screen the routers can show.
 */
fun Fragment.asRouteScreen(): RouteScreen = toRoute()

/**
 * The screen, sending its result to [targetFragment] under [requestCode].
 */
fun RouteScreen.withTarget(targetFragment: Fragment, requestCode: Int): RouteScreen =
    toFragmentResult(targetFragment, requestCode)

/**
 * The screen, sending its result to [targetFragment] under [requestCode].
 */
fun RouteScreen.forwardResultToFragment(targetFragment: Fragment, requestCode: Int): RouteScreen =
    toFragmentResult(targetFragment, requestCode)

/**
 * The screen [route], sending its result to [fragment] under [requestCode].
 */
@Suppress("FunctionName")
fun ForwardForResult(route: RouteScreen, requestCode: Int, fragment: Fragment): RouteScreen =
    route.toFragmentResult(fragment, requestCode)
