package ru.dalvoza.domain.auth.employee.seller

/**
 * Builds GetCurrentEmployee from the employee profile source (see SellerProfileFactory).
 */
typealias EmployeeProfileRepositoryFactory = SellerProfileFactory
