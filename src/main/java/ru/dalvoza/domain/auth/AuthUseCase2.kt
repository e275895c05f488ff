package ru.dalvoza.domain.auth

import app.buildvars.BuildConfig
import buildvars.validateApplicationInfo

class AuthUseCase2(
        val authDataSource: AuthDataSource,
        val applicationInfo: BuildConfig
) {
    // Every auth type is currently served by the same data source call.
    suspend fun authorizeCustomer() = authDataSource.run {
        // If validation throws, the current user is not loaded.
        applicationInfo.validateApplicationInfo()
        loadCurrentUser()
    }
}
