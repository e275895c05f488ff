package ru.dalvoza.domain.auth

/**
 * The product list's name for the request of the current auth settings.
 */
typealias AuthorizeCustomerUseCase = AuthUseCase2
