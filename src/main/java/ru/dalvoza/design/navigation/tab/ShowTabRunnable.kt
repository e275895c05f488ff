package ru.dalvoza.design.navigation.tab

import ru.dalvoza.customer.presentation.main.CustomerTab

internal class ShowTabRunnable(
    private val controller: FragmentTabController,
    private val mainFragment: TabsFragment,
    private val tab: CustomerTab,
    private val onTabFragmentPreparedCallback: (TabFlowFragment) -> Unit
) : Runnable {

    /**
     * The callback runs only when showTab returns a fragment. A null result is ignored.
     */
    override fun run() {
        controller.showTab(mainFragment, tab)?.let { tabFlowFragment ->
            onTabFragmentPreparedCallback.invoke(tabFlowFragment)
        }
    }
}
