package ru.dalvoza.domain.profile.employee

/**
 * The employee's profile source under the name the customer graph uses.
 */
typealias EmployeeProfileDataSource = ProfileDataSource
