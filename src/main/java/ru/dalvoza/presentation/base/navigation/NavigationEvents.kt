package ru.dalvoza.presentation.base.navigation

/**
 * The app's one NavigationNotificator, for screens that reach it without injection; the object
 * graph hands out this same instance.
 */
object NavigationEvents {
    val notificator: NavigationNotificator = NavigationNotificator()

    fun openTab(tabName: String) = notificator.openTab(tabName)
}

/**
 * Switches the main screen to the tab named tabName.
 */
fun openTab(events: NavigationEvents, tabName: String) = events.openTab(tabName)
