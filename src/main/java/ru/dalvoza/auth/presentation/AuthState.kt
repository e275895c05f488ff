/*
 * Models each screen of the phone sign-in flow as an immutable state, with the UI callbacks
 * carried inside the state itself. The view only draws the current state and calls the lambdas it
 * holds. Error brings its own retry action.
 */
package ru.dalvoza.auth.presentation

import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthProvider
import ru.dalvoza.domain.auth.PhoneNumber

sealed interface AuthState {

    /**
     * Holds the state that was current before loading began, or null.
     */
    data class Loading(
        val previousState: AuthState?,
    ) : AuthState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : AuthState

    /**
     * Keeps the first number shown apart from the number as edited, and offers both phone entry
     * and OAuth providers.
     */
    data class LoginOptions(
        val initialPhoneNumber: PhoneNumber,
        val phoneNumber: PhoneNumber,
        val phoneNumberError: PhoneNumberError?,
        val skipButtonVisible: Boolean,
        val onPhoneNumberChanged: (PhoneNumber) -> Unit,
        val customTitle: String?,
        val oAuthMethods: ImmutableList<AuthProvider>,
        val isLinkOAuth: Boolean,
        val authAvailabilityState: AuthAvailability,
        val onContinueClick: () -> Unit,
        val onSelectRegion: () -> Unit,
        val onPrivacyPolicyClick: () -> Unit,
        val onUserAgreementClick: () -> Unit,
        val onSkipClick: () -> Unit,
        val onYandexClick: () -> Unit,
        val onVkClick: () -> Unit,
    ) : AuthState

    /**
     * timeoutStart plus timeout gives the instant the wait ends; for example, a start at 10:00:00
     * with 60 seconds ends at 10:01:00.
     */
    data class EnterCode(
        val codeType: CodeType,
        val phoneNumber: PhoneNumber,
        val formattedPhoneNumber: String,
        val code: String,
        val requiredCodeLength: Int,
        val onCodeChanged: (String) -> Unit,
        val timeoutStart: Instant,
        val timeout: Duration,
        val codeError: CodeError?,
        val nextTryMethod: AuthMethod?,
        val onPhoneNumberClick: () -> Unit,
        val onNextTryMethod: () -> Unit,
        val onBackClick: () -> Unit,
    ) : AuthState

}
