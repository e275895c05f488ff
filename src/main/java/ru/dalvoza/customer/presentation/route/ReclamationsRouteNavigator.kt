/*
 * Routes a plain route to the reclamation list inside the profile tab. navigate asks the tab
 * navigator to show CustomerTab.PROFILE. In the callback, which receives that tab's router, it
 * forwards a new reclamation list fragment tagged with the route source. No data is read from the
 * route itself.
 */
package ru.dalvoza.customer.presentation.route

import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.customer.presentation.profile.reclamation.ReclamationsFragment
import ru.dalvoza.design.navigation.tab.FragmentTabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.design.navigation.tab.TabNavigator
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteNavigator
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

class ReclamationsRouteNavigator(
    tabController: FragmentTabController
) : RouteNavigator<PlainRoute> {

    /**
     * The controller is held only through its TabNavigator<CustomerTab, *> type, which the
     * imported showTab extension is called on.
     */
    private val tabs: TabNavigator<CustomerTab, *> = tabController

    override fun navigate(route: PlainRoute, source: Route.RouteSource) =
        tabs.showTab(CustomerTab.PROFILE, source, true) { router: RouterRoot ->
            val fragment = ReclamationsFragment()
            fragment.setRouteSource(source)
            val screen = fragment.toRoute()

            router.executeCommand(
                command = ForwardCommand(screen)
            )
        }
}
