package ru.dalvoza.presentation.base.navigation

/**
 * The app-wide navigation entry for navigators built before any screen exists: it reaches the
 * main screen through the app's one NavigationNotificator.
 */
object NavigationRouter {
    val notificator: NavigationNotificator
        get() = NavigationEvents.notificator
}
