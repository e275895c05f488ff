/*
 * Declares the tab-switching calls a tab host offers; each takes the route source of the switch,
 * and two accept an optional callback that receives a prepared tab's result.
 */
package ru.dalvoza.design.navigation.tab

import androidx.fragment.app.Fragment
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.presentation.base.navigation.deep.Route

interface TabNavigator<T, F: Fragment> where T: Enum<T> {
    fun showTabAndGetItsRouter(tab: CustomerTab, source: Route.RouteSource, force: Boolean, onTabFragmentPreparedCallback: ((Any?) -> Unit)?)
    fun forceShowTab(tab: CustomerTab, source: Route.RouteSource)
    fun showFavoritesTab(source: Route.RouteSource, force: Boolean, onTabFragmentPreparedCallback: ((Any?) -> Unit)?)
}
