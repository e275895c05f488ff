/*
 * Pushes a new order-list screen, tagged with the route source, onto the router passed as the
 * invocation argument. Unlike the single-order action, it adds no details screen on top.
 */
package ru.dalvoza.customer.presentation.route

import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.profile.order.OrdersFragment
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

internal class OrdersRouteNavigateAction(
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        // The root must be a RouterRoot; any other value makes this cast throw.
        val router = root as RouterRoot

        val ordersFragment = OrdersFragment.create()
        ordersFragment.setRouteSource(source)
        val ordersFragmentScreen = ordersFragment.toRoute()

        router.execute(
            ForwardCommand(ordersFragmentScreen)
        )
    }
}
