package ru.dalvoza.domain.profile.employee

/**
 * The navigation groups' name for a profile navigation entry.
 */
typealias NavigationItem = ProfileNavigationEntry
