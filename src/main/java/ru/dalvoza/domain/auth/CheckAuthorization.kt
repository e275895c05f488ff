package ru.dalvoza.domain.auth

/**
 * Answers whether a customer is signed in at this moment.
 */
class CheckAuthorization(private val authDataSource: AuthDataSource) {
    operator fun invoke(): Boolean = authDataSource.isAuthorized()
}
