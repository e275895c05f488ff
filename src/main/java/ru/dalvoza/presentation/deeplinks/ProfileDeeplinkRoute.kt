package ru.dalvoza.presentation.deeplinks

/**
 * The profile route under the name its navigator checks for.
 */
typealias ProfileDeeplinkRoute = ProfileRoute
