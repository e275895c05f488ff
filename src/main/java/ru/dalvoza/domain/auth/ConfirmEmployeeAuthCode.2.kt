/*
 * Signs in an employee with a token. The token comes either from verifying a phone code or is
 * passed in directly, and both paths meet in processAuth. That method saves the session, applies
 * the seller region and optional credential link, marks the session final, then loads the employee
 * profile. If any step fails, it clears the session and rethrows.
 */
package ru.dalvoza.domain.auth

import auth.AuthCredentials
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.Result2 as DomainResult
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegion
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class ConfirmEmployeeAuthCode(
    val employeeAuthDataSource: EmployeeAuthDataSource,
    val profileDataSource: ProfileDataSource,
    val setCustomerRegion: SetCustomerRegion,
    val dispatchers: SharedInstanceHolder
) {

    /**
     * A Failure result is rethrown as its own error. On Success the returned token and the
     * optional credentials go to processAuth, and isSeller decides the region step.
     */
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
                    throw result.error
                }
                is DomainResult.Success -> {
                    val token = result.value.token
                    processAuth(token, linkOAuthProvider, isSeller)
                }
            }
        }
    }

    /**
     * Skips phone verification and links no credentials, so only the session, region and profile
     * steps run.
     */
    suspend operator fun invoke(token: String, isSeller: Boolean): AuthUser = coroutineScope {
        processAuth(token, null, isSeller)
    }

    /**
     * The token is first saved with false, before the region and credential steps, and is saved
     * again with true only after both finish without throwing.
     */
    suspend fun processAuth(token: String, credentials: AuthCredentials?, regionOverriden: Boolean): AuthUser {
        return try {
            employeeAuthDataSource.saveSession(token, false).await()
            // Both invoke overloads pass isSeller here, so only sellers run SetCustomerRegion.
            if (regionOverriden) {
                setCustomerRegion.execute(Empty).await()
            }
            credentials?.let {
                employeeAuthDataSource.updateProfile(it)
            }
            
            employeeAuthDataSource.saveSession(token, true).await()
            val user = profileDataSource.getEmployeeProfile().await()
            
            // The second AuthUser argument is always false on this path.
            AuthUser(user.id, false)
        } catch (e: Exception) {
            // Any failure resets the session before the error is passed on
            employeeAuthDataSource.saveSession(null, false).await()

            // If the reset above throws, that exception propagates instead of e.
            throw e
        }
    }
}
