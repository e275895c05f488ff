/*
 * Declares the contract of an MVIKotlin store for a login flow by phone code or OAuth: the UI
 * sends Actions, the store moves between State values, and it emits an Effect when the flow ends.
 * LoginOptions holds the entered number and the offered providers. The Should* states mark a
 * pending request to send or check a code or key. The Enter* states hold the code typed so far.
 * Most states keep the LoginOptions or the state they came from.
 */
package ru.dalvoza.auth.domain

import auth.AuthCredentials
import ru.dalvoza.auth.router.AuthFlowResult
import java.time.Duration
import java.time.Instant
import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import ru.dalvoza.auth.presentation.CodeError
import ru.dalvoza.auth.presentation.PhoneNumberError
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthProvider
import ru.dalvoza.domain.auth.PhoneNumber

interface AuthFeature : MviFeature<AuthFeature.Action, AuthFeature.State, AuthFeature.Effect> {

    sealed interface State {
        /**
         * The number is kept twice, as initialPhoneNumber and phoneNumber. linkOAuthProvider has
         * the same name and type as the field on ShouldCheckAuthCode.
         */
        data class LoginOptions(
            val initialPhoneNumber: PhoneNumber,
            val phoneNumber: PhoneNumber,
            val oAuthMethods: List<AuthProvider>,
            val nextTryMethod: AuthMethod?,
            val phoneNumberError: PhoneNumberError?,
            val linkOAuthProvider: AuthCredentials?,
        ) : State

        data class LoginSettings(val previousState: State? = null) : State

        /**
         * Wraps the state the failure came from together with the throwable.
         */
        data class Error(val previousState: State, val error: Throwable) : State

        data class ShouldRequestAuthCode(
            val optionsState: LoginOptions,
            val phoneNumber: PhoneNumber,
            val authMethod: AuthMethod?,
            val oAuthMethods: List<AuthProvider>,
            val previousState: State,
        ) : State

        data class ShouldCheckAuthKey(
            val optionsState: LoginOptions,
            val provider: AuthCredentials,
            val previousState: State,
        ) : State

        /**
         * Has the same fields as EnterSmsCode. code is the text typed so far, requiredCodeLength
         * is its expected length, and timeoutStart plus timeout gives the instant the timeout
         * ends.
         */
        data class EnterPhoneNumberDigits(
            val optionsState: LoginOptions,
            val phoneNumber: PhoneNumber,
            val code: String,
            val nextTryMethod: AuthMethod?,
            val timeoutStart: Instant,
            val timeout: Duration,
            val codeError: CodeError?,
            val requiredCodeLength: Int,
        ) : State

        data class EnterSmsCode(
            val optionsState: LoginOptions,
            val phoneNumber: PhoneNumber,
            val code: String,
            val nextTryMethod: AuthMethod?,
            val timeoutStart: Instant,
            val timeout: Duration,
            val codeError: CodeError?,
            val requiredCodeLength: Int,
        ) : State

        data class ShouldCheckAuthCode(
            val previousState: State,
            val authMethod: AuthMethod,
            val phoneNumber: PhoneNumber,
            val code: String,
            val linkOAuthProvider: AuthCredentials?,
        ) : State
    }

    sealed interface Action {

        class RegionSelected(val regionCode: String) : Action

        class PhoneNumberEntered(val phoneNumber: PhoneNumber) : Action

        data object ChangePhoneNumber : Action

        data object Continue : Action

        data object Retry : Action

        data object SendCodeInSms : Action

        data object SendCodeInCall : Action

        class CodeEntered(val code: String) : Action

        /**
         * The constructor accepts only YandexID credentials but exposes them as the wider
         * AuthCredentials type.
         */
        class OAuthLogin(provider: AuthCredentials.YandexID) : Action {
            val provider: AuthCredentials = provider
        }

        data object Back : Action
    }

    sealed interface Effect {
        /**
         * The only effect, and it carries the flow's AuthFlowResult out of the store.
         */
        data class Exit(val authFlowResult: AuthFlowResult) : Effect
    }
}
