/*
 * Forwards to the orders pager opened on its sales page, using the router passed as the invocation
 * argument. It is the single-screen counterpart of SaleRouteNavigator, which also pushes a sale's
 * details.
 */
package ru.dalvoza.customer.presentation.route

import android.os.Bundle
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerAdapter
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerFragment
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

internal class SalesRouteNavigateAction(
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        val router = root as RouterRoot

        val ordersPagerFragment = OrdersPagerFragment()
            .apply {
                // Existing arguments are kept, and "ARG_INITIAL_PAGE" carries OrdersPage.SALES,
                // the same key and value SaleRouteNavigator uses for its pager.
                arguments = (arguments ?: Bundle()).apply {
                    putSerializable("ARG_INITIAL_PAGE", OrdersPagerAdapter.OrdersPage.SALES)
                }
                setRouteSource(source)

            }
        val ordersPagerFragmentScreen = ordersPagerFragment.toRoute()


        router.executeCommand(
            command = ForwardCommand(ordersPagerFragmentScreen)
        )
    }
}
