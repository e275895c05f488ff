/*
 * Completes a customer login. It saves the token as the session, loads the profile, authenticates
 * with the user id and token, marks checkout as authorized, and links OAuth credentials when
 * given. If any step fails, the session is cleared and the cart and catalog are refreshed before
 * the error is rethrown.
 */
package ru.dalvoza.domain.auth

import auth.AuthCredentials

import app.checkout.Authorized
import app.checkout.CheckDataSource

import kotlinx.coroutines.rx2.await

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.profile.UserDataSource

class ConfirmCustomerAuthCode(
    private val dispatchers: SharedInstanceHolder,
    internal val authDataSource: AuthDataSource,
    private val profileDataSource: UserDataSource,
    private val authCustomerWithToken: AuthCustomerWithToken,
    private val checkDataSource: CheckDataSource,
    private val cartDataSource: CartDataSource,
    private val catalogDataSource: CatalogDataSource
) {
    suspend fun confirmAuthCode(
        phone: String,
        sessionId: Int,
        authMethod: AuthMethod,
        authCredentials: AuthCredentials?
    ): AuthUser {
        return this(phone, sessionId, authMethod, authCredentials)
    }

    suspend fun confirmAuthCode(
        token: String
    ): AuthUser {
        // A token alone never links an OAuth provider.
        return processAuth(token, null)
    }

    /**
     * The session is saved before the profile is loaded. A null profile id makes checkNotNull
     * throw IllegalStateException, which goes through the same cleanup as any other failure.
     */
    internal suspend fun processAuth(token: String, linkOAuthProvider: AuthCredentials?): AuthUser {
        try {
            authDataSource.saveSession(token, false).await()

            val user = profileDataSource.getProfile().await()
            val authUser = authCustomerWithToken(UserIdAndToken(checkNotNull(user.id) { "User ID is null" }, token))

            checkDataSource.setAuthorized(
                Authorized(user)
            )

            // Linking happens only after checkout is marked authorized.
            if (linkOAuthProvider != null) {
                authDataSource.updateProfile(linkOAuthProvider)
            }

            return authUser
        } catch (e: Exception) {
            // Drop the session and refresh cached data before rethrowing
            authDataSource.saveSession(null, false).await()
            cartDataSource.refreshCart().await()
            catalogDataSource.refreshCatalog().await()
            // The original exception is rethrown, but if one of the cleanup calls fails, its
            // exception propagates instead.
            throw e
        }
    }
}
