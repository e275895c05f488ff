/*
 * Declares no members of its own, so it offers exactly the AuthDataSource contract.
 */
package ru.dalvoza.domain.auth.employee

import ru.dalvoza.domain.auth.AuthDataSource

interface EmployeeAuthDataSource: AuthDataSource
