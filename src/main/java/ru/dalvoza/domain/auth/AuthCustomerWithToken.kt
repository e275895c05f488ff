/*
 * Completes sign-in from a user id and token. It saves the session, restores favorites and then
 * the cart between enter and leave calls, saves the session again, and removes the employee record
 * for the resulting user id.
 */
package ru.dalvoza.domain.auth

import app.buildvars.BuildConfig
import buildvars.enter
import buildvars.leave
import app.checkout.CheckDataSource
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.profile.UserDataSource

class AuthCustomerWithToken(
    private val applicationInfo: BuildConfig,
    private val authDataSource: AuthDataSource,
    private val userDataReducer: UserDataReducer,
    private val profileDataSource: UserDataSource,
    private val checkDataSource: CheckDataSource
) {
    suspend operator fun invoke(userIdAndToken: UserIdAndToken): AuthUser {
        // The session is saved with false before restoring and with true only after restoring
        // succeeds, so a failed restore throws before the second save.
        return authDataSource.saveSession(userIdAndToken.token, false)
            .await()
            .also { enter(applicationInfo) }
            .let {
                try {
                    with(userDataReducer) {
                        restoreFavorites().andThen(restoreCart(userIdAndToken.userId)).await()
                    }
                } finally {
                    // leave is in finally so it always pairs with enter, even when restoring
                    // throws.
                    leave(applicationInfo)
                }
            }
            .also {
                authDataSource.saveSession(userIdAndToken.token, true).await()
            }
            .also { profileDataSource.removeEmployee(it.userId) }
    }
}
