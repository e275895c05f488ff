/*
 * Base fragment for screens that hold tabs: subclasses report the selected tab and perform
 * selection, and tab controllers read and call these to switch tabs.
 */
package ru.dalvoza.design.navigation.tab

import androidx.annotation.LayoutRes
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.navigation.deep.Route

abstract class TabsFragment<T : Enum<T>, P : BasePresenter2>: AbsBaseFragment<P> {
    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * May return null; a null is never equal to a requested tab, so controllers then select it.
     */
    abstract fun getCurrentTab(): CustomerTab?
    abstract fun selectTab(tab: CustomerTab, source: Route.RouteSource)
}
