package ru.dalvoza.presentation.base.navigation.deep

/**
 * A route behind authorization that has no dialog text of its own.
 */
interface ProtectedRoute : RouteUnit
