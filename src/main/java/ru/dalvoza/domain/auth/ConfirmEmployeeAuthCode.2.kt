package ru.dalvoza.domain.auth

import auth.AuthCredentials
import kotlinx.coroutines.rx2.await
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
     * The session is saved logged-out first and marked logged-in only after the region and profile
     * steps. A failure before that point therefore never leaves a logged-in session.
     */
    suspend fun processAuth(token: String, credentials: AuthCredentials?, regionOverriden: Boolean): AuthUser {
        return try {
            employeeAuthDataSource.saveSession(token, isLoggedIn = false).await()
            if (regionOverriden) {
                setCustomerRegion.updateRegion(Empty).await()
            }
            // This step is skipped when credentials is null.
            credentials?.let {
                employeeAuthDataSource.updateProfile(it)
            }
            
            employeeAuthDataSource.saveSession(token, isLoggedIn = true).await()
            val user = profileDataSource.getEmployeeProfile().await()
            
            // This path always reports a non-corporate user.
            AuthUser(user.userId, isCorporate = false)
        } catch (e: Exception) {
            // Any failure resets the session before the error is passed on
            employeeAuthDataSource.saveSession(null, isLoggedIn = false).await()

            throw e
        }
    }
}
