/*
 * Carries both auth data sources; as a plain class, it compares by identity.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource

class AuthSourcesPair(
    val authDataSource: AuthDataSource,
    val employeeAuthDataSource: EmployeeAuthDataSource
)
