/*
 * Opens the direction link screen for a cart route. The route's delivery type, product, size
 * quantities and shop are packed into one parcelable source and stored in the fragment's
 * arguments. The fragment is then tagged with the route source and handed to the root router
 * through a navigation helper.
 */
package ru.dalvoza.customer.presentation.route

import android.os.Bundle
import androidx.fragment.app.Fragment
import router.FragmentIdRouteScreen
import app.navigation.RouterRoot
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkSource
import ru.dalvoza.customer.presentation.cart.order.directionlink.ui.DirectionLinkFragment
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

internal class OpenDirectionLink(
    private val route: CartDirectRoute,
    private val source: RouteSource,
) : (RouterRoot) -> Unit {

    override fun invoke(routerRoot: RouterRoot) {
        val from = DirectionLinkSource.Source(route.apiDeliveryType, route.productId, route.productSizeQuantities, route.shopId)
        val linkFragment: Fragment = DirectionLinkFragment()
        // Any arguments the fragment already holds are kept and extended rather than replaced, and
        // the key "source" is the one the value is stored under.
        val args = linkFragment.arguments ?: Bundle()
        args.putParcelable("source", from)
        linkFragment.arguments = args
        linkFragment.setRouteSource(source)
        // Передаёт экран в роутер
        androidx.compose.foundation.text.NavigationHelper.navigateTo(FragmentIdRouteScreen.toRoute(linkFragment), false, routerRoot)
    }
}
