package ru.dalvoza.domain.auth.employee.seller

/**
 * The employee has no credentials for the card terminal (2can) account.
 */
class EmployeeHasNoTwoCanCredentials : IllegalStateException("Employee has no 2can credentials")
