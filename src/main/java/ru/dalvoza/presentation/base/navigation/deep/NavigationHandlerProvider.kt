/*
 * Exposes a navigation handler that the fragments below it can find.
 */
package ru.dalvoza.presentation.base.navigation.deep

interface NavigationHandlerProvider {
    val deepNavigationHandler: DeepNavigationHandler
}
