package ru.dalvoza.customer.presentation.route

import app.navigation.ForwardCommand
import app.navigation.RouteScreen
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.design.navigation.tab.TabController
import ru.dalvoza.design.navigation.tab.showTab
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource

/**
 * Shows the tab, then opens the screens that addScreens adds, in that order, on the tab's router.
 * withCache keeps the tab as it is when it is already shown; without it the tab is selected again.
 */
internal fun TabController.showTab(
    tab: CustomerTab,
    source: RouteSource,
    withCache: Boolean,
    addScreens: MutableList<RouteScreen>.() -> Unit,
) {
    val screens = mutableListOf<RouteScreen>().apply(addScreens)
    showTab(tab, source, force = !withCache) { router ->
        screens.forEach { router.execute(ForwardCommand(it)) }
    }
}
