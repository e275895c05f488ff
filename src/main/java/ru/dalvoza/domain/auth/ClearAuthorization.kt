package ru.dalvoza.domain.auth

import io.reactivex.Completable

/**
 * Drops the customer's session; the cart is cleared with it when asked.
 */
class ClearAuthorization(private val authDataSource: AuthDataSource) {
    operator fun invoke(clearCart: Boolean): Completable = authDataSource.clearSession(clearCart)
}
