/*
 * Loads the current user's settings and turns them into the login options state, or reports a
 * Failed message. The phone fields start from the settings' default country, and no retry method,
 * phone error or linked provider is set yet.
 */
package ru.dalvoza.auth.domain

import ru.dalvoza.auth.domain.AuthFeature.State
import ru.dalvoza.auth.domain.NewAuthStoreFactory.ExecutorImpl
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Message
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthProvider
import ru.dalvoza.domain.auth.AuthType

internal suspend fun NewAuthStoreFactory.executeActionLoadCurrentUser(executor: ExecutorImpl) {
    // every auth type reads its settings from the same data source
    val res = requestSettings.run {
        // The when is exhaustive over AuthType, so adding a new auth type will not compile until
        // this branch covers it.
        when (authType) {
            AuthType.EMPLOYEE, AuthType.SELLER, AuthType.CUSTOMER -> authDataSource
        }
    }.loadCurrentUser()
    when (res) {
        is Result.Failure -> {
            executor.dispatchMessage(Message.Failed(res.error))
        }

        is Result.Success -> {
            val data = res.value

            data.settings.run {
                // the VK provider is never offered on the login screen
                val filterOAuthProviders = oAuthMethods.filter { it !is AuthProvider.VkProvider }
                // Both the initial and the current phone number come from separate parsePhone
                // calls on the same default country.
                executor.dispatchMessage(
                    Message.StateChanged(
                        State.LoginOptions(
                            initialPhoneNumber = executor.parsePhone(defaultCountry),
                            phoneNumber = executor.parsePhone(defaultCountry),
                            oAuthMethods = filterOAuthProviders,
                            nextTryMethod = null,
                            phoneNumberError = null,
                            linkOAuthProvider = null
                        )
                    )
                )
            }
        }
    }
}
