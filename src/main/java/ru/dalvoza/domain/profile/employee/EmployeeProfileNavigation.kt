package ru.dalvoza.domain.profile.employee

/**
 * The employee repository's name for a profile navigation entry.
 */
typealias EmployeeProfileNavigation = ProfileNavigationEntry
