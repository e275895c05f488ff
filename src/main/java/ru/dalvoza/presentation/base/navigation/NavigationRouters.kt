package ru.dalvoza.presentation.base.navigation

/**
 * Where the object graph takes the app's navigation notificator from for the presenters it builds:
 * the same single instance that NavigationEvents holds.
 */
object NavigationRouters {
    val router: NavigationNotificator
        get() = NavigationEvents.notificator
}
