package ru.dalvoza.presentation.base.navigation.deep

/**
 * A screen that owns the deep navigation handler; findDeepNavigationHandler finds it.
 */
typealias DeepNavigationHandlerOwner = NavigationHandlerProvider
