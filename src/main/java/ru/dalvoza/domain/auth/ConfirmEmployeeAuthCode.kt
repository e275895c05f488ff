/*
 * Finishes a phone login in one of two ways. One overload verifies the code with the data source
 * and, on success, passes the returned token to processAuth. The other takes a token already held
 * and processes it without verification.
 */
package ru.dalvoza.domain.auth

import auth.AuthCredentials
import kotlinx.coroutines.coroutineScope
import ru.dalvoza.domain.DomainResult

class ConfirmEmployeeAuthCode(
    private val employeeAuthDataSource: AuthDataSource
) {

    suspend operator fun invoke(
        phone: String,
        code: Int,
        authMethod: AuthMethod,
        linkOAuthProvider: AuthCredentials?,
        isSeller: Boolean
    ): AuthUser {
        return coroutineScope {
            when (
                val result = employeeAuthDataSource.verifyPhoneCode(
                    phone = phone,
                    code = code,
                    authMethod = authMethod
                )
            ) {
                is DomainResult.Failure -> {
                    // A failed check is rethrown, so callers get an exception rather than a result
                    // object.
                    throw result.error
                }
                is DomainResult.Success -> {
                    val token = result.value.token
                    processAuth(token, linkOAuthProvider, isSeller)
                }
            }
        }
    }

    suspend operator fun invoke(token: String, isSeller: Boolean): AuthUser = coroutineScope {
        // No OAuth credentials are linked on this path.
        processAuth(token, null, isSeller)
    }
}
