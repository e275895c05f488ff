package navigation

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toFragmentResult
import app.navigation.toRoute

/** The fragment as a route. */
fun asScreen(fragment: Fragment): RouteScreen = fragment.toRoute()

/** The route whose result goes back to [target] under [requestCode]. */
fun forResult(screen: RouteScreen, target: Fragment, requestCode: Int): RouteScreen = screen.toFragmentResult(target, requestCode)
