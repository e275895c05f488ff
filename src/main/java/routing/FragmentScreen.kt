package routing

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen

/**
 * The route that shows this fragment instance.
 */
fun fragmentScreen(fragment: Fragment): RouteScreen = RouteScreen(fragment)
