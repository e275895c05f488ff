package ru.dalvoza.domain.auth

/**
 * Who signs in: a customer, an employee or a shop seller.
 */
enum class AuthType {
    CUSTOMER,
    EMPLOYEE,
    SELLER
}
