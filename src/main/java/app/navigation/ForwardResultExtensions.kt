/*
 * Wraps a route screen with a target fragment and request code into a CartDataSource.
 */
package app.navigation

import androidx.fragment.app.Fragment

fun RouteScreen.toFragmentResult(targetFragment: Fragment, requestCode: Int): CartDataSource {
    return CartDataSource(this, targetFragment, requestCode)
}
