package ru.dalvoza.design.navigation.tab

import app.navigation.RouterProvider
import app.navigation.RouterRoot
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * The main screen's tab navigator, as the deep link navigators take it.
 */
typealias FragmentTabController = TabNavigator<CustomerTab, *>

/**
 * Shows the tab and, once its flow fragment is ready, hands that tab's router to onTabRouterReady.
 * With force the tab is selected again even when it is already the current one.
 */
fun FragmentTabController.showTab(
    tab: CustomerTab,
    source: Route.RouteSource,
    force: Boolean,
    onTabRouterReady: (RouterRoot) -> Unit,
) {
    showTabAndGetItsRouter(tab, source, force) { prepared ->
        when (prepared) {
            is RouterRoot -> onTabRouterReady(prepared)
            is RouterProvider -> onTabRouterReady(prepared.root())
        }
    }
}
