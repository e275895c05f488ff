package ru.dalvoza.domain.auth

import io.reactivex.Observable

/**
 * Emits whether a customer is signed in, now and on every change.
 */
class ObserveAuthState(private val authDataSource: AuthDataSource) {
    operator fun invoke(): Observable<Boolean> = authDataSource.observeLoginState()
}
