package ru.dalvoza.presentation.base.navigation.deep

/**
 * Holds the navigator that opens authorized routes, for the screens that hand such routes on.
 */
class AuthNavigationDelegate(val navigator: AuthorizedNavigator)
