package ru.dalvoza.auth.domain

import authflow.AuthFlowResult
import kotlinx.coroutines.rx2.await
import ru.dalvoza.auth.domain.NewAuthStore.Effect
import ru.dalvoza.auth.domain.NewAuthStore.State
import ru.dalvoza.auth.domain.NewAuthStoreFactory.ExecutorImpl
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Message
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthType

/**
 * Verifies the OAuth provider. On success, the returned key is exchanged for the auth result.
 */
internal suspend fun NewAuthStoreFactory.executeActionVerifyAuthKey(executor: ExecutorImpl, currentState: State) {
    // This cast is outside any try, so a wrong state throws to the caller.
    currentState as State.ShouldCheckAuthKey

    val provider = currentState.provider
    val verifyResult = requestAuthKey.run {
        when (authType) {
            AuthType.CompanyLoginType, AuthType.EmployeeLoginType -> employeeAuthDataSource
            AuthType.ShopLoginType -> authDataSource
        }
    }.verifyCode1(provider = provider)
    when (verifyResult) {
        is Result.Failure -> {
            val oAuthProvider = currentState.provider
            // On failure the user goes back to the login options with the provider kept, so a
            // later code confirmation links it.
            executor.dispatch(Message.StateChanged(currentState.optionsState.copy(linkOAuthProvider = oAuthProvider)))
        }

        is Result.Success -> {
            try {
                val confirmResult = confirmAuthKey
                    .confirmAuthKey(
                        authKey = verifyResult.value.key,
                        authType = authType
                    )
                    .await()

                executor.publish(Effect.Exit1(AuthFlowResult.AuthFlowSuccess(confirmResult)))
            } catch (e: Exception) {
                executor.dispatch(Message.Failed(e))
            }
        }
    }
}
