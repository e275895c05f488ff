package ru.dalvoza.domain.auth

/**
 * Tells whether the customer region was chosen explicitly (then the employee's shop region is not
 * applied); AuthRepositoryProvider builds it.
 */
typealias IsEmployeeRegionOverriden = AuthUseCase
