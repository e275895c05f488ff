/*
 * Opens a sale inside the profile tab. navigate shows CustomerTab.PROFILE and, with that tab's
 * router, forwards first to the orders pager preset to its sales page and then to a details screen
 * for the sale. The details screen is an OrderDetailsFragment built from the sale id, so sales
 * reuse the order details screen. Both fragments carry the same route source.
 */
package ru.dalvoza.customer.presentation.route

import android.os.Bundle
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerAdapter
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerFragment
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

class SaleRouteNavigator(
    tabController: FragmentTabController
) : RouteNavigator<SaleRoute> {

    private val tabs: TabNavigator<CustomerTab, *> = tabController


    override fun navigate(route: SaleRoute, source: Route.RouteSource) =
        tabs.showTab(CustomerTab.PROFILE, source, true) { router: RouterRoot ->

            val saleId = route.saleId

            val saleDetailsFragment = OrderDetailsFragment.newInstance(saleId).apply {
                setRouteSource(source)
            }
            val saleDetailsScreen = saleDetailsFragment.toRoute()

            val ordersPagerFragment = OrdersPagerFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    // The "ARG_INITIAL_PAGE" argument tells the pager to start on
                    // OrdersPage.SALES, and the enum value is stored as a Serializable.
                    putSerializable("ARG_INITIAL_PAGE", OrdersPagerAdapter.OrdersPage.SALES)
                }
                setRouteSource(source)
            }
            val ordersPagerScreen = ordersPagerFragment.toRoute()

            router.executeCommand(
                command = ForwardCommand(ordersPagerScreen)
            )

            // Runs after the pager's command so the sale details end up above the pager.
            router.executeCommand(
                command = ForwardCommand(saleDetailsScreen)
            )
        }
}
