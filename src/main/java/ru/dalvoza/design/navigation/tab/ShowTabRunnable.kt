package ru.dalvoza.design.navigation.tab

import ru.dalvoza.customer.presentation.main.CustomerTab

internal class ShowTabRunnable(
    private val controller: TabNavigator<*, *>,
    private val mainFragment: TabsFragment<*, *>,
    private val tab: CustomerTab,
    private val callback: (TabFlowFragment) -> Unit
) : Runnable {

    /**
     * The callback runs only when the tab's flow fragment is attached; otherwise nothing happens.
     */
    override fun run() {
        DefaultFragmentTabController.findTabFragment(mainFragment, tab)?.let { tabFlowFragment ->
            callback.invoke(tabFlowFragment)
        }
    }
}
