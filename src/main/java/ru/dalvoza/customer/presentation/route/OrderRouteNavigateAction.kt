/*
 * Opens an order's details on top of the order list when invoked with a router root. It builds the
 * details fragment with the order id in its arguments, builds a new list fragment, links the
 * details to the list as its target, and forwards to the list and then to the details. Both
 * screens carry the same route source.
 */
package ru.dalvoza.customer.presentation.route

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.profile.order.OrdersFragment
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

internal class OrderRouteNavigateAction(
    private val route: OrderUseCase,
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        // The cast throws ClassCastException if the caller passes anything that is not a
        // RouterRoot, because the Function1<Any, Unit> signature does not restrict the argument
        // type.
        val router = root as RouterRoot

        val orderId = route.orderId
        val orderDetailsFragment: Fragment = OrderDetailsFragment().apply {
            // Any arguments already set on the fragment are kept, and only "order_id" is added to
            // them.
            arguments = (arguments ?: Bundle()).apply {
                putString("order_id", orderId)
            }
            setRouteSource(source)
        }
        val orderDetailsScreen = orderDetailsFragment.toRoute()


        // add order list first
        val ordersFragment = OrdersFragment.create()
        // Makes the new list the details fragment's target with OrdersFragment.REQ_CODE, so a
        // result from the details can reach this list instance.
        orderDetailsFragment.setTargetFragment(ordersFragment, OrdersFragment.REQ_CODE)
        ordersFragment.setRouteSource(source)
        val ordersFragmentScreen = ordersFragment.toRoute()

        router.execute(
            ForwardCommand(ordersFragmentScreen)
        )

        // Runs after the list's command, so the details screen is the last one forwarded and ends
        // up above the list.
        router.execute(
            ForwardCommand(orderDetailsScreen)
        )
    }
}
