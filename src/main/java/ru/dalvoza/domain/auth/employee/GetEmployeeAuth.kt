package ru.dalvoza.domain.auth.employee

/**
 * Answers whether an employee is signed in on this device.
 */
class GetEmployeeAuth(private val employeeAuthDataSource: EmployeeAuthDataSource) {
    operator fun invoke(): Boolean = employeeAuthDataSource.isAuthorized()
}
