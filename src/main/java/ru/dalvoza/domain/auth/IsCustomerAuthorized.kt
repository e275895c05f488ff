package ru.dalvoza.domain.auth

/**
 * The product screen's name for the signed-in check.
 */
typealias IsCustomerAuthorized = CheckAuthorization
