/*
 * Adapts an MVIKotlin auth store to the AuthViewModel screen contract. User callbacks become store
 * actions, store states become AuthState values the UI renders, and one-off navigation effects
 * leave through a shared flow. The store is held in the component's instance keeper, and store
 * labels are relayed to that flow from the component's create to its destroy. State mapping is
 * recursive: each in-progress state becomes Loading wrapped around the screen of the step it came
 * from.
 */
package ru.dalvoza.auth.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import app.component.ComponentHost
import app.component.DefaultComponentHost
import auth.AuthCredentials
import ru.dalvoza.auth.router.AuthFlowResult
import storekeeper.getOrCreateStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import lists.LoyaltyListFactory
import ru.dalvoza.auth.domain.AuthFeature
import ru.dalvoza.auth.domain.NewAuthStoreFactory
import ru.dalvoza.auth.presentation.AuthViewModel.AuthEffect
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.PhoneNumber
import mvi.asValue
import webpages.PrivacyPolicyUrl
import webpages.TermsOfUseUrl
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthResult
import androidx.activity.result.ActivityResultLauncher

/**
 * authType chooses which store the factory builds, and isRegistration decides whether the skip
 * button is shown on the login options screen.
 */
class NewAuthViewModelImpl(
    private val storeFactory: NewAuthStoreFactory.Factory,
    dispatchers: SharedInstanceHolder,
    componentContext: DefaultComponentHost,
    private val authType: AuthType,
    private val isRegistration: Boolean,
    private val initialPhone: String?,
) : AuthViewModel, ComponentHost by componentContext {
    /**
     * Lets the caller build one view model per component, supplying the host context and the
     * screen arguments.
     */
    fun interface Factory {
        fun create(
            componentContext: DefaultComponentHost,
            initialPhone: String?,
            authType: AuthType,
            isRegistration: Boolean,
        ): NewAuthViewModelImpl
    }

    /**
     * The lambda builds the store from authType, and the store is looked up in the instance keeper
     * under the AuthFeature::class key.
     */
    private val store = componentContext.instanceKeeper.getOrCreateStore(AuthFeature::class) {
        storeFactory.create(authType).create()
    }
    /**
     * There is no replay and one extra slot, so tryEmit never suspends. An effect emitted while
     * nothing collects is dropped. An effect also fails when a slow collector already leaves the
     * slot full.
     */
    private val events = MutableSharedFlow<AuthEffect>(extraBufferCapacity = 1)

    init {
        // Forwards store labels to one-off UI effects while the component is alive
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.dispatcher) {
            // Only Exit labels reach the UI, each as ShowResult carrying the flow result; every
            // other label is ignored here.
            store.labels bindTo { event ->
                when (event) {
                    is AuthFeature.Effect.Exit -> {
                        events.tryEmit(AuthEffect.ShowResult(event.authFlowResult))
                    }

                    else -> Unit
                }
            }
        }
    }

    override val effects: SharedFlow<AuthEffect>
        get() = events
    /**
     * Each new store state is mapped again, so every emitted AuthState carries callbacks that
     * capture that state's fields.
     */
    override val state: Value<AuthState> = store.asValue().map { state -> state.toScreenState() }

    /**
     * Only Success does anything: it starts an OAuth login with YandexID credentials. The other
     * variants are ignored.
     */
    override fun onAuthResult(result: YandexAuthResult) {
        when (result) {
            is YandexAuthResult.Idle -> Unit
            is YandexAuthResult.Failure -> Unit
            is YandexAuthResult.Success -> {
                // Only the raw token string is passed to the store, wrapped as YandexID
                // credentials.
                store.accept(AuthFeature.Action.OAuthLogin(AuthCredentials.YandexID(result.token.value)))
            }
        }
    }

    override fun handleResult(launcher: ActivityResultLauncher<YandexAuthLoginOptions>) {
        // Starts the Yandex login with default options; this method does not touch the store.
        launcher.launch(YandexAuthLoginOptions())
    }

    override fun selectRegion(regionCode: String) {
        // Sends the picked region code to the store, which owns the phone number and its region.
        store.accept(AuthFeature.Action.RegionSelected(regionCode))
    }

    override fun onBackPressed() {

    }

    /**
     * Example: ShouldCheckAuthCode whose previousState is EnterSmsCode maps to Loading(EnterCode
     * with codeType SMS), so the code screen stays under the loading state. LoginSettings may have
     * no previous state, giving Loading(null).
     */
    private fun AuthFeature.State.toScreenState(): AuthState = when (val state = this) {
        is AuthFeature.State.ShouldRequestAuthCode -> AuthState.Loading(state.previousState.toScreenState())
        is AuthFeature.State.ShouldCheckAuthCode -> AuthState.Loading(state.previousState.toScreenState())
        is AuthFeature.State.ShouldCheckAuthKey -> AuthState.Loading(state.previousState.toScreenState())
        is AuthFeature.State.LoginSettings -> AuthState.Loading(state.previousState?.toScreenState())
        is AuthFeature.State.Error -> AuthState.Error(state.error, ::onRetryClick)
        is AuthFeature.State.LoginOptions -> AuthState.LoginOptions(
            initialPhoneNumber = state.initialPhoneNumber,
            phoneNumber = state.phoneNumber,
            phoneNumberError = state.phoneNumberError,
            skipButtonVisible = !isRegistration,
            onPhoneNumberChanged = ::onPhoneNumberChanged,
            customTitle = initialPhone,
            oAuthMethods = LoyaltyListFactory.copyOf(state.oAuthMethods),
            isLinkOAuth = state.linkOAuthProvider != null,
            authAvailabilityState = when {
                // A pending link to an OAuth provider makes OAuth login unavailable even when
                // methods are listed. With no link, an empty method list also gives Unavailable.
                state.linkOAuthProvider != null -> AuthAvailability.Unavailable
                state.oAuthMethods.isEmpty() -> AuthAvailability.Unavailable
                else -> AuthAvailability.Available
            },
            onContinueClick = { store.accept(AuthFeature.Action.Continue) },
            onSelectRegion = { events.tryEmit(AuthEffect.OpenRegionSelector(state.phoneNumber.regionCode)) },
            onPrivacyPolicyClick = { events.tryEmit(AuthEffect.OpenWebPage(PrivacyPolicyUrl)) },
            onUserAgreementClick = { events.tryEmit(AuthEffect.OpenWebPage(TermsOfUseUrl)) },
            onSkipClick = { events.tryEmit(AuthEffect.ShowResult(result = AuthFlowResult.Success)) },
            onYandexClick = { events.tryEmit(AuthEffect.Finish) },
            onVkClick = { events.tryEmit(AuthEffect.Dismiss) }
        )
        is AuthFeature.State.EnterPhoneNumberDigits -> AuthState.EnterCode(
            codeType = CodeType.PHONE_NUMBER_DIGITS,
            phoneNumber = state.phoneNumber,
            formattedPhoneNumber = PhoneNumberUtil.getInstance().format(
                Phonenumber.PhoneNumber().apply {
                    // The dial code becomes the country code, and the digit string is parsed as a
                    // long. For example, value "9161234567" becomes 9161234567. A value that does
                    // not parse is passed as -1.
                    countryCode = state.phoneNumber.dialCode
                    setNationalNumber(state.phoneNumber.value.toLongOrNull() ?: -1)
                },
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            ),
            code = state.code,
            requiredCodeLength = state.requiredCodeLength,
            onCodeChanged = { store.accept(AuthFeature.Action.CodeEntered(it)) },
            timeoutStart = state.timeoutStart,
            timeout = state.timeout,
            codeError = state.codeError,
            nextTryMethod = state.nextTryMethod,
            onBackClick = { store.accept(AuthFeature.Action.Back) },
            onNextTryMethod = {
                when (state.nextTryMethod) {
                    // A tap resends the code only when nextTryMethod is SMS or call; for any other
                    // method it does nothing.
                    AuthMethod.SmsMethod -> store.accept(AuthFeature.Action.SendCodeInSms)
                    AuthMethod.CallMethod -> store.accept(AuthFeature.Action.SendCodeInCall)
                    else -> Unit
                }
            },
            onPhoneNumberClick = { store.accept(AuthFeature.Action.ChangePhoneNumber) },
        )
        is AuthFeature.State.EnterSmsCode -> AuthState.EnterCode(
            codeType = CodeType.SMS,
            phoneNumber = state.phoneNumber,
            formattedPhoneNumber = PhoneNumberUtil.getInstance().format(
                Phonenumber.PhoneNumber().apply {
                    // Builds the same formatted number as the phone-digits branch; the two
                    // branches differ only in codeType.
                    countryCode = state.phoneNumber.dialCode
                    setNationalNumber(state.phoneNumber.value.toLongOrNull() ?: -1)
                },
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            ),
            code = state.code,
            requiredCodeLength = state.requiredCodeLength,
            onCodeChanged = { store.accept(AuthFeature.Action.CodeEntered(it)) },
            timeoutStart = state.timeoutStart,
            timeout = state.timeout,
            codeError = state.codeError,
            nextTryMethod = state.nextTryMethod,
            onBackClick = { store.accept(AuthFeature.Action.Back) },
            onNextTryMethod = {
                when (state.nextTryMethod) {
                    // Same resend choice as the phone-digits screen: SMS or call, otherwise the
                    // tap is ignored.
                    AuthMethod.SmsMethod -> store.accept(AuthFeature.Action.SendCodeInSms)
                    AuthMethod.CallMethod -> store.accept(AuthFeature.Action.SendCodeInCall)
                    else -> Unit
                }
            },
            onPhoneNumberClick = { store.accept(AuthFeature.Action.ChangePhoneNumber) },
        )
    }

    /**
     * Passed by reference into AuthState.Error, so the error screen's retry reaches the store as
     * Retry.
     */
    private fun onRetryClick() {
        store.accept(AuthFeature.Action.Retry)
    }

    /**
     * Every edit is sent unvalidated. Any validation result returns through the store state as
     * phoneNumberError on the LoginOptions screen.
     */
    private fun onPhoneNumberChanged(phoneNumber: PhoneNumber) = store
        .accept(AuthFeature.Action.PhoneNumberEntered(phoneNumber))
}
