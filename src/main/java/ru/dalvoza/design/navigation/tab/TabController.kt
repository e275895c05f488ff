package ru.dalvoza.design.navigation.tab

import ru.dalvoza.customer.presentation.main.CustomerTab

/**
 * The main screen's tab navigator, as the profile and promotion deep link navigators take it.
 */
typealias TabController = TabNavigator<CustomerTab, *>
