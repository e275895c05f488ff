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
import flowresult.AuthFlowResult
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

/**
 * Maps AuthFeature store states to AuthState screens, and turns UI callbacks into either store
 * actions or one-off AuthEffect events.
 */
class NewAuthViewModelImpl(
    private val storeFactory: NewAuthStoreFactory.Factory,
    dispatchers: SharedInstanceHolder,
    componentContext: DefaultComponentHost,
    private val authType: AuthType,
    private val isRegistration: Boolean,
    private val initialPhone: String?,
) : AuthViewModel, ComponentHost by componentContext {
    fun interface Factory {
        fun create(
            componentContext: DefaultComponentHost,
            initialPhone: String?,
            authType: AuthType,
            isRegistration: Boolean,
        ): NewAuthViewModelImpl
    }

    /**
     * The store is held by the component's instance keeper under the AuthFeature::class key. The
     * factory lambda builds it for authType.
     */
    private val store = getOrCreateStore(componentContext.instanceKeeper, AuthFeature::class) {
        storeFactory.create(authType).create()
    }
    /**
     * There is no replay and only one extra slot. tryEmit drops an effect when nobody is
     * collecting, and returns false when one effect is already waiting.
     */
    private val events = MutableSharedFlow<AuthEffect>(extraBufferCapacity = 1)

    init {
        // Forwards store labels to one-off UI effects while the component is alive
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.dispatcher) {
            store.labels bindTo { event ->
                when (event) {
                    is AuthFeature.Effect.Exit -> {
                        // Only Exit becomes a UI effect. Every other label is ignored here.
                        events.tryEmit(AuthEffect.ShowResult(event.authFlowResult))
                    }

                    else -> Unit
                }
            }
        }
    }

    override val effects: SharedFlow<AuthEffect>
        get() = events
    override val screenStates: Value<AuthState> = store.asValue().map { state -> state.toScreenState() }

    /**
     * Only the c_3 variant does anything: it starts an OAuth login with YandexId credentials. The
     * other variants are ignored.
     */
    override fun onAction(result: z8.c_2) {
        when (result) {
            is z8.c_2.a_2 -> Unit
            is z8.c_2.b_2 -> Unit
            is z8.c_2.c_3 -> {
                store.accept(AuthFeature.Action.OAuthLogin(AuthCredentials.YandexId(result.a.a)))
            }
        }
    }

    override fun handleResult(launcher: e.c_2<z8.a_2>) {
        launcher.a(z8.a_2(0))
    }

    override fun selectRegion(regionCode: String) {
        store.accept(AuthFeature.Action.RegionSelected(regionCode))
    }

    override fun onBackPressed() {

    }

    /**
     * The Should* and LoginSettings states render as Loading over the mapped previous state, so
     * this recurses through previousState. LoginSettings may have no previous state, which gives
     * Loading(null). Every callback captures this state snapshot.
     */
    private fun AuthFeature.State.toScreenState(): AuthState = when (val state = this) {
        is AuthFeature.State.ShouldRequestAuthCode -> AuthState.Loading(state.previousState.toScreenState())
        is AuthFeature.State.ShouldCheckAuthCode -> AuthState.Loading(state.previousState.toScreenState())
        is AuthFeature.State.ShouldCheckAuthKey -> AuthState.Loading(state.previousState.toScreenState())
        is AuthFeature.State.LoginSettings -> AuthState.Loading(state.previousState?.toScreenState())
        is AuthFeature.State.Error -> AuthState.ErrorState(state.error, ::onRetryClick)
        is AuthFeature.State.LoginOptions -> AuthState.LoginOptions(
            initialPhoneNumber = state.initialPhoneNumber,
            phoneNumber = state.phoneNumber,
            phoneNumberError = state.phoneNumberError,
            skipProcessVisible = !isRegistration,
            onPhoneNumberChange = ::onPhoneNumberChanged,
            initialPhone = initialPhone,
            loyalties = LoyaltyListFactory(state.oAuthMethods),
            linkOAuthProgressVisible = state.linkOAuthProvider != null,
            authAvailability = when {
                // Login stays unavailable while an OAuth link is in progress or when no OAuth
                // methods are offered.
                state.linkOAuthProvider != null -> AuthAvailability.Unavailable
                state.oAuthMethods.isEmpty() -> AuthAvailability.Unavailable
                else -> AuthAvailability.Available
            },
            onRegionClick = { store.accept(AuthFeature.Action.OpenRegionSelectorAction) },
            onRegionCodeClick = { events.tryEmit(AuthEffect.OpenRegionSelector(state.phoneNumber.regionCode)) },
            onPrivacyPolicyClick = { events.tryEmit(AuthEffect.OpenWebPage(PrivacyPolicyUrl)) },
            onUserAgreementClick = { events.tryEmit(AuthEffect.OpenWebPage(TermsOfUseUrl)) },
            onOfferClick = { events.tryEmit(AuthEffect.ShowResult(authFlowResult = AuthFlowResult.Success)) },
            onCloseClick = { events.tryEmit(AuthEffect.Finish) },
            onDismissClick = { events.tryEmit(AuthEffect.Dismiss) }
        )
        is AuthFeature.State.EnterPhoneNumberDigits -> AuthState.EnterCode(
            type = CodeType.PHONE_NUMBER_DIGITS,
            phoneNumber = state.phoneNumber,
            formattedPhoneNumber = PhoneNumberUtil.getInstance().d(
                Phonenumber.PhoneNumber().apply {
                    // An empty, non-digit or overflowing value becomes -1. For example,
                    // "9161234567" gives 9161234567 and "916-12" gives -1.
                    k(state.phoneNumber.dialCode)
                    setNationalNumber(state.phoneNumber.value.toLongOrNull() ?: -1)
                }
            ),
            code = state.code,
            requiredCodeLength = state.requiredCodeLength,
            onCodeChange = { store.accept(AuthFeature.Action.CodeEntered(it)) },
            timeoutStarted = state.timeoutStart,
            timeout = state.timeout,
            codeError = state.codeError,
            nextTryMethod = state.nextTryMethod,
            onNextTryMethodClick = { store.accept(AuthFeature.Action.RequestNextTryMethod) },
            onEnterNumberAgainClick = {
                when (state.nextTryMethod) {
                    // Resends by the state's nextTryMethod. Any other method makes the click do
                    // nothing.
                    AuthMethod.SmsMethod -> store.accept(AuthFeature.Action.SendCodeInSms)
                    AuthMethod.CallMethod -> store.accept(AuthFeature.Action.SendCodeInCall)
                    else -> Unit
                }
            },
            onShouldChangePhoneNumberClick = { store.accept(AuthFeature.Action.ChangePhoneNumber) },
        )
        is AuthFeature.State.EnterSmsCode -> AuthState.EnterCode(
            type = CodeType.SMS,
            phoneNumber = state.phoneNumber,
            formattedPhoneNumber = PhoneNumberUtil.getInstance().d(
                Phonenumber.PhoneNumber().apply {
                    // Same number building as the phone-digits screen: an unparsable value becomes
                    // -1.
                    k(state.phoneNumber.dialCode)
                    setNationalNumber(state.phoneNumber.value.toLongOrNull() ?: -1)
                }
            ),
            code = state.code,
            requiredCodeLength = state.requiredCodeLength,
            onCodeChange = { store.accept(AuthFeature.Action.CodeEntered(it)) },
            timeoutStarted = state.timeoutStart,
            timeout = state.timeout,
            codeError = state.codeError,
            nextTryMethod = state.nextTryMethod,
            onNextTryMethodClick = { store.accept(AuthFeature.Action.RequestNextTryMethod) },
            onEnterNumberAgainClick = {
                when (state.nextTryMethod) {
                    AuthMethod.SmsMethod -> store.accept(AuthFeature.Action.SendCodeInSms)
                    AuthMethod.CallMethod -> store.accept(AuthFeature.Action.SendCodeInCall)
                    else -> Unit
                }
            },
            onShouldChangePhoneNumberClick = { store.accept(AuthFeature.Action.ChangePhoneNumber) },
        )
    }

    private fun onRetryClick() {
        store.accept(AuthFeature.Action.Retry)
    }

    private fun onPhoneNumberChanged(phoneNumber: PhoneNumber) = store
        .accept(AuthFeature.Action.PhoneNumberEntered(phoneNumber))
}
