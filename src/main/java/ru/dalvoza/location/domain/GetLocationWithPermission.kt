package ru.dalvoza.location.domain

/**
 * Gets the device location after resolving permission and settings issues on the screen.
 */
typealias GetLocationWithPermission = ResolveLocationIssuesOnUi
