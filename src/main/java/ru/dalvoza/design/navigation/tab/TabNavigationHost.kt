package ru.dalvoza.design.navigation.tab

import ru.dalvoza.customer.presentation.main.CustomerTab

/**
 * A screen that holds one flow fragment per tab: it tells which tab shows, marks the selected tab in
 * its bar and shows a tab's flow.
 */
interface TabNavigationHost {
    fun getSelectedTab(): CustomerTab?
    fun setSelectedTab(tab: CustomerTab)
    fun showTab(tab: CustomerTab)
}
