package ru.dalvoza.design.navigation.tab

import androidx.annotation.LayoutRes
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Tabs fragment whose tab controller works through its [TabNavigationHost] members: the current
 * tab is the shown one, and selecting a tab shows its flow and marks it in the bar.
 */
abstract class TabHostFragment<T : Enum<T>, P : BasePresenter2> : TabsFragment<T, P>, TabNavigationHost {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun getCurrentTab(): CustomerTab? = getSelectedTab()

    override fun selectTab(tab: CustomerTab, source: Route.RouteSource) {
        showTab(tab)
        setSelectedTab(tab)
    }
}
