package ru.dalvoza.navgroup

/**
 * Opens what a navigation entry of the profile points to; the [EmployeeNavigator] does it.
 */
typealias NavEntryNavigator = EmployeeNavigator
