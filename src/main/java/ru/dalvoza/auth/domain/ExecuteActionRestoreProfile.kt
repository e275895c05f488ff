/*
 * Registers the device, then requests an auth code for the phone number and turns the server reply
 * into the matching code-entry state. Employees and sellers go through one data source and
 * customers through another. A call reply leads to phone-digit entry and an SMS reply leads to SMS
 * code entry. A 400 reply leads to SMS entry with a limit error. Every other error, including a
 * failed registration or a wrong state type, becomes a Failed message.
 */
package ru.dalvoza.auth.domain

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.Empty
import kotlinx.coroutines.rx2.awaitSingleOrNull
import retrofit2.HttpException
import ru.dalvoza.auth.domain.AuthFeature.State
import ru.dalvoza.auth.domain.NewAuthStoreFactory.ExecutorImpl
import ru.dalvoza.auth.domain.NewAuthStoreFactory.Message
import ru.dalvoza.auth.presentation.CodeError
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthType

internal suspend fun NewAuthStoreFactory.executeActionRestoreProfile(
    executor: ExecutorImpl,
    currentState: State
) {
    try {
        // Registration runs before the state cast, so a device is registered even if the state
        // turns out not to be ShouldRequestAuthCode.
        registerDevice.execute(Empty).awaitSingleOrNull()
        currentState as State.ShouldRequestAuthCode
        val phone = "${currentState.phoneNumber.dialCode}${currentState.phoneNumber.value}"
        val authMethod = currentState.authMethod
        val result = requestAuthCode.run {
            when (authType) {
                AuthType.EMPLOYEE, AuthType.SELLER -> employeeAuthDataSource
                AuthType.CUSTOMER -> authDataSource
            }
        }.restoreProfile(
            phone = phone,
            authMethod = authMethod
        )
        when (result) {
            is Result.Failure -> {
                val error = result.error
                // 400 means the code request limit has been reached
                if (error is HttpException && error.code() == 400) {
                    // The limit case has no reply data, so it shows SMS entry with a zero timeout
                    // and a fixed code length of 4.
                    executor.dispatchMessage(
                        Message.StateChanged(
                            State.EnterSmsCode(
                                optionsState = currentState.optionsState,
                                phoneNumber = currentState.phoneNumber,
                                code = "",
                                nextTryMethod = null,
                                timeoutStart = Instant.now(),
                                timeout = Duration.ZERO,
                                codeError = CodeError.LimitRequestCode,
                                requiredCodeLength = 4
                            )
                        )
                    )
                } else {
                    executor.dispatchMessage(Message.Failed(error))
                }
            }

            is Result.Success -> {
                val data = result.value
                val nextTryAfter = data.nextTryAfter
                val nextTryMethod = data.nextTryMethod
                // The server message is shown only when no other method is offered. For example, a
                // null nextTryMethod with message "wait" gives CodeError.Message("wait").
                val codeError = if (nextTryMethod == null) CodeError.Message(data.message) else null
                val codeLength = data.codeLength
                val currentMethod = data.currentMethod
                // If the reply names any method other than call or SMS, no message is dispatched
                // and the state stays ShouldRequestAuthCode.
                if (currentMethod == AuthMethod.CallMethod) {
                    executor.dispatchMessage(
                        Message.StateChanged(
                            State.EnterPhoneNumberDigits(
                                optionsState = currentState.optionsState,
                                phoneNumber = currentState.phoneNumber,
                                code = "",
                                nextTryMethod = nextTryMethod,
                                timeoutStart = Instant.now(),
                                timeout = Duration.ofSeconds(nextTryAfter),
                                codeError = codeError,
                                requiredCodeLength = codeLength
                            )
                        )
                    )
                } else if (currentMethod == AuthMethod.SmsMethod) {
                    executor.dispatchMessage(
                        Message.StateChanged(
                            State.EnterSmsCode(
                                optionsState = currentState.optionsState,
                                phoneNumber = currentState.phoneNumber,
                                code = "",
                                nextTryMethod = nextTryMethod,
                                timeoutStart = Instant.now(),
                                timeout = Duration.ofSeconds(nextTryAfter),
                                codeError = codeError,
                                requiredCodeLength = codeLength
                            )
                        )
                    )
                }
            }
        }


    } catch (e: Exception) {
        // This catches exceptions thrown by registration, by the cast or by the data source call,
        // but not failures returned as Result.Failure.
        executor.dispatchMessage(Message.Failed(e))
    }
}
