/*
 * Immutable holder pairing the general and employee auth data sources.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource

class AuthSourcesHolder(
        val authDataSource: AuthDataSource,
        val employeeAuthDataSource: EmployeeAuthDataSource
)
