package ru.dalvoza.domain.profile.employee

/**
 * The new profile screen's name for a profile navigation entry.
 */
typealias EmployeeNavigationEntry = ProfileNavigationEntry
