package ru.dalvoza.customer.presentation

import app.analytics.OpenSource
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import ru.dalvoza.presentation.base.navigation.NavigationNotificator

/**
 * The customer app's coordinator: the cart, checkout and profile coordinators switch the main
 * screen's tabs through its navigator, the app's one navigation notificator.
 */
class AppCoordinator(val navigator: NavigationNotificator = NavigationEvents.notificator)

/**
 * Switches the main screen to the tab named tab.
 */
fun NavigationNotificator.selectTab(tab: String, source: OpenSource) = switchTab(tab, source)
