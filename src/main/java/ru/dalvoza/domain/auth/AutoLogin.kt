package ru.dalvoza.domain.auth

import kotlinx.coroutines.rx2.await
import ru.dalvoza.core.rx.RxDispatcher

/**
 * Signs the saved customer in again at start: with a stored user id and token, the session is
 * restored through AuthCustomerWithToken; without them nothing happens.
 */
class AutoLogin(
    private val dispatcher: RxDispatcher,
    private val authDataSource: AuthDataSource,
    private val authCustomerWithToken: AuthCustomerWithToken
) {
    suspend operator fun invoke(): AuthUser? {
        val userId = authDataSource.fetchUserId().await() ?: return null
        val token = authDataSource.fetchToken().await() ?: return null
        return authCustomerWithToken(UserIdAndToken(userId, token))
    }
}
