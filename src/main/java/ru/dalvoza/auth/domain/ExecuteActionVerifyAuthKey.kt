/*
 * Verifies the OAuth provider for a state that is waiting on an auth key check. On failure it
 * returns to the login options with that provider kept as the one to link. On success it exchanges
 * the returned key for a token and exits the auth flow with the result.
 */
package ru.dalvoza.auth.domain

import ru.dalvoza.auth.router.AuthFlowResult
import kotlinx.coroutines.rx2.await
import ru.dalvoza.auth.domain.AuthFeature.Effect
import ru.dalvoza.auth.domain.AuthFeature.State
import ru.dalvoza.auth.domain.NewAuthStoreFactory.ExecutorImpl
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Message
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthType

internal suspend fun NewAuthStoreFactory.executeActionVerifyAuthKey(executor: ExecutorImpl, currentState: State) {
    // This cast sits outside any try, so a wrong state type throws out of this function.
    currentState as State.ShouldCheckAuthKey

    val provider = currentState.provider
    val verifyResult = requestAuthKey.run {
        when (authType) {
            AuthType.EMPLOYEE, AuthType.SELLER -> employeeAuthDataSource
            AuthType.CUSTOMER -> authDataSource
        }
    }.verifyCode(provider)
    when (verifyResult) {
        is Result.Failure -> {
            val oAuthProvider = currentState.provider
            // Keeping the provider in the options state lets the next code confirmation pass it as
            // authCredentials.
            executor.dispatchMessage(Message.StateChanged(currentState.optionsState.copy(linkOAuthProvider = oAuthProvider)))
        }

        is Result.Success -> {
            // Only the token exchange is guarded here, and any exception it throws becomes a
            // Failed message.
            try {
                val confirmResult = confirmAuthKey
                    .confirmToken(
                        key = verifyResult.value.key,
                        authType = authType
                    )
                    .await()

                executor.publishEffect(Effect.Exit(AuthFlowResult.AuthFlowSuccess(confirmResult)))
            } catch (e: Exception) {
                executor.dispatchMessage(Message.Failed(e))
            }
        }
    }
}
