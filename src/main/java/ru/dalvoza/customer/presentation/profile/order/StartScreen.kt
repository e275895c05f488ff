package ru.dalvoza.customer.presentation.profile.order

import app.navigation.Router
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.presentation.base.navigation.NavigationEvents

/**
 * Where the empty order list sends the user to shop: the main screen's catalog tab.
 */
object StartScreen {
    val tab: CustomerTab = CustomerTab.CATALOG
}

/**
 * Goes to the start screen: the main screen switches to its tab, this router's stack stays as it
 * is.
 */
infix fun Router.navigateTo(screen: StartScreen) {
    NavigationEvents.openTab(screen.tab.name)
}
