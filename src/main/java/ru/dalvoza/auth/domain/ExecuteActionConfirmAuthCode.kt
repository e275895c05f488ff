/*
 * Confirms the entered auth code for a state that is waiting on a code check, and exits the auth
 * flow with the confirmation result on success. A 400 reply sends the user back to the screen they
 * came from, with the code cleared and a wrong-code error. Any other failure is reported as a
 * Failed message.
 */
package ru.dalvoza.auth.domain

import ru.dalvoza.auth.router.AuthFlowResult
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException
import ru.dalvoza.auth.domain.AuthFeature.Effect
import ru.dalvoza.auth.domain.AuthFeature.State
import ru.dalvoza.auth.domain.NewAuthStoreFactory.ExecutorImpl
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Message
import ru.dalvoza.auth.presentation.CodeError

internal suspend fun NewAuthStoreFactory.executeActionConfirmAuthCode(
    executor: ExecutorImpl,
    currentState: State
) {
    try {
        // A state of any other type throws ClassCastException here, which the generic catch turns
        // into a Failed message.
        currentState as State.ShouldCheckAuthCode
        // Dial code and number are joined with no separator, e.g. "+7" and "9001234567" give
        // "+79001234567".
        val phone = "${currentState.phoneNumber.dialCode}${currentState.phoneNumber.value}"
        val code = currentState.code
        val authMethod = currentState.authMethod
        val provider = currentState.linkOAuthProvider
        val confirmResult = confirmAuthCode.confirmAuthCode(
            phone = phone,
            sessionId = code.toInt(),
            authMethod = authMethod,
            authCredentials = provider,
            authType = authType
        ).await()
        executor.publishEffect(Effect.Exit(AuthFlowResult.AuthFlowSuccess(confirmResult)))
    } catch (e: HttpException) {
        // 400 means a wrong code: go back to the code input with an error
        if (e.code() == 400) {
            // This cast cannot fail, because an HttpException is only possible once the cast above
            // has passed.
            when (val previousState = (currentState as State.ShouldCheckAuthCode).previousState) {
                is State.EnterPhoneNumberDigits -> {
                    executor.dispatchMessage(
                        Message.StateChanged(
                            previousState.copy(
                                code = "",
                                codeError = CodeError.WrongCode
                            )
                        )
                    )
                }

                is State.EnterSmsCode -> {
                    // Previous states that are neither digit entry nor SMS entry dispatch nothing,
                    // so the store keeps its current state.
                    executor.dispatchMessage(
                        Message.StateChanged(
                            previousState.copy(
                                code = "",
                                codeError = CodeError.WrongCode
                            )
                        )
                    )
                }

                else -> Unit
            }
        } else {
            executor.dispatchMessage(Message.Failed(e))
        }
    } catch (e: Exception) {
        // This also catches a code that is not numeric, since toInt throws NumberFormatException
        // for it.
        executor.dispatchMessage(Message.Failed(e))
    }
}
