package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * createFragment always returns this same fragment instance, so reusing a RouteScreen reuses that
 * fragment object.
 */
open class RouteScreen(val routeFragment: Fragment) : FragmentScreen {
    final override fun createFragment(factory: FragmentFactory): Fragment {
        return routeFragment
    }
}
