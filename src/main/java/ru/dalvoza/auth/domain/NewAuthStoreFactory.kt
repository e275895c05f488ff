/*
 * Builds an MVIKotlin store that runs sign-in as a state machine. Each UI action is routed by the
 * current state to a handler that either dispatches a new state or forwards Action.Idle. Idle
 * makes executeAction run the step the current state calls for: it validates input, or it launches
 * a coroutine that loads settings, requests or confirms a code, or checks an OAuth key. Handlers
 * dispatch the target state before forwarding Idle, because executeAction reads state() to pick
 * its step. Reducer replaces the state, wraps it into Error, or updates only the entered code, and
 * parsePhone turns a region into an empty phone template using libphonenumber.
 */
package ru.dalvoza.auth.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonemetadata
import com.google.i18n.phonenumbers.Phonenumber
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.launch
import ru.dalvoza.auth.presentation.PhoneNumberError
import ru.dalvoza.domain.registration.RegisterDeviceUseCase
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthSourcesHolder
import ru.dalvoza.domain.auth.AuthSourcesPair
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCase
import ru.dalvoza.domain.auth.ConfirmTokenUseCase
import ru.dalvoza.domain.auth.PhoneNumber

/**
 * Holds the store factory and the auth use cases for one AuthType; create() hands this whole
 * factory to AuthStoreFeature.
 */
class NewAuthStoreFactory(
    internal val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    internal val requestAuthKey: AuthSourcesPair,
    internal val registerDevice: RegisterDeviceUseCase,
    internal val requestAuthCode: AuthSourcesHolder,
    internal val requestSettings: AuthUseCase2,
    internal val confirmAuthCode: ConfirmAuthCodeUseCase,
    internal val confirmAuthKey: ConfirmTokenUseCase,
    internal val authType: AuthType
){

    /**
     * The executor dispatches these messages and Reducer turns them into the next state; every
     * state change in this file goes through one of the three.
     */
    sealed interface Message {
        class StateChanged(val newState: AuthFeature.State): Message
        /**
         * Reducer stores the state that was current when this arrives as the Error's previous
         * state, which Retry restores.
         */
        class Failed(val err: Throwable) : Message
        class CodeChanged(val code: String) : Message
    }

    /**
     * Takes AuthFeature.Action from the UI, uses the nested Action type internally and publishes
     * AuthFeature.Effect.
     */
    internal inner class ExecutorImpl : CoroutineExecutor<AuthFeature.Action, Action, AuthFeature.State, Message, AuthFeature.Effect>() {
        // The side-effect steps in the ExecuteAction files report through these two.
        fun dispatchMessage(message: Message) = dispatch(message)

        fun publishEffect(effect: AuthFeature.Effect) = publish(effect)

        /**
         * In LoginSettings and the three Should states, only Continue is accepted, and it re-runs
         * that state's step; the input states and Error get their own handlers below.
         */
        override fun executeIntent(intent: AuthFeature.Action) {
            super.executeIntent(intent)
            when (val state = state()) {
                is AuthFeature.State.LoginSettings -> if (intent == AuthFeature.Action.Continue) forward(Action.Idle)
                is AuthFeature.State.ShouldRequestAuthCode -> if (intent == AuthFeature.Action.Continue) forward(Action.Idle)
                is AuthFeature.State.LoginOptions -> intent(intent, state)
                is AuthFeature.State.EnterPhoneNumberDigits -> intent(intent, state)
                is AuthFeature.State.EnterSmsCode -> intent(intent, state)
                is AuthFeature.State.ShouldCheckAuthCode -> if (intent == AuthFeature.Action.Continue) forward(Action.Idle)
                is AuthFeature.State.ShouldCheckAuthKey -> if (intent == AuthFeature.Action.Continue) forward(Action.Idle)
                is AuthFeature.State.Error -> intent(intent, state)
            }
        }

        /**
         * Retry restores the saved state and re-runs its step, for example repeating a code
         * request; Continue forwards Idle while still in Error, and executeAction has no step for
         * Error.
         */
        private fun intent(intent: AuthFeature.Action, state: AuthFeature.State.Error) = when (intent) {
            AuthFeature.Action.Retry -> {
                dispatch(Message.StateChanged(state.previousState))
                forward(Action.Idle)
            }
            AuthFeature.Action.Continue -> forward(Action.Idle)
            else -> Unit
        }

        /**
         * Handles input while the user types a code sent by SMS; Back and ChangePhoneNumber both
         * return to the saved login options.
         */
        private fun intent(
            intent: AuthFeature.Action,
            state: AuthFeature.State.EnterSmsCode
        ) {
            when (intent) {
                AuthFeature.Action.Retry -> Unit
                AuthFeature.Action.ChangePhoneNumber -> dispatch(Message.StateChanged(state.optionsState))
                AuthFeature.Action.Continue -> forward(Action.Idle)
                AuthFeature.Action.Back -> dispatch(Message.StateChanged(state.optionsState))
                is AuthFeature.Action.OAuthLogin -> Unit
                is AuthFeature.Action.PhoneNumberEntered -> Unit
                is AuthFeature.Action.RegionSelected -> Unit
                is AuthFeature.Action.CodeEntered -> {
                    // requiredCodeLength caps the entry: with a length of 4, "123" is stored,
                    // "1234" is stored and submitted, and "12345" is dropped, so the earlier code
                    // stays.
                    val errorCode = state.requiredCodeLength
                    val code = intent.code

                    if (code.length <= errorCode) {
                        dispatch(Message.CodeChanged(intent.code))
                    }
                    // The code is stored before Idle is forwarded because executeAction copies
                    // state.code into ShouldCheckAuthCode.
                    if (code.length == errorCode) {
                        forward(Action.Idle)
                    }
                }

                // Asks for a new code by SMS: run makes optionsState the receiver, so the options
                // and OAuth methods come from it, while this code entry state becomes
                // previousState; forwarding Idle then launches the request.
                AuthFeature.Action.SendCodeInSms -> {
                    state.optionsState.run {
                        dispatch(
                            Message.StateChanged(
                                AuthFeature.State.ShouldRequestAuthCode(
                                    optionsState = this,
                                    phoneNumber = state.phoneNumber,
                                    authMethod = AuthMethod.SmsMethod,
                                    oAuthMethods = oAuthMethods,
                                    previousState = state
                                )
                            )
                        )

                        forward(Action.Idle)
                    }
                }
                // Same as the SMS case but with CallMethod, so the new code comes by call.
                AuthFeature.Action.SendCodeInCall -> {
                    state.optionsState.run {
                        dispatch(
                            Message.StateChanged(
                                AuthFeature.State.ShouldRequestAuthCode(
                                    optionsState = this,
                                    phoneNumber = state.phoneNumber,
                                    authMethod = AuthMethod.CallMethod,
                                    oAuthMethods = oAuthMethods,
                                    previousState = state
                                )
                            )
                        )

                        forward(Action.Idle)
                    }
                }
            }
        }

        /**
         * Handles entry of the digits from a call; it mirrors the SMS handler step by step, and
         * only executeAction differs, confirming with CallMethod.
         */
        private fun intent(
            intent: AuthFeature.Action,
            state: AuthFeature.State.EnterPhoneNumberDigits
        ) {
            when (intent) {
                AuthFeature.Action.Retry -> Unit
                AuthFeature.Action.ChangePhoneNumber -> dispatch(Message.StateChanged(state.optionsState))
                AuthFeature.Action.Continue -> forward(Action.Idle)
                AuthFeature.Action.Back -> dispatch(Message.StateChanged(state.optionsState))
                is AuthFeature.Action.OAuthLogin -> Unit
                is AuthFeature.Action.PhoneNumberEntered -> Unit
                is AuthFeature.Action.RegionSelected -> Unit
                is AuthFeature.Action.CodeEntered -> {
                    // Same length rule as for the SMS code: shorter entries are stored, an entry
                    // of exactly requiredCodeLength is also submitted, and longer ones are
                    // ignored.
                    val errorCode = state.requiredCodeLength
                    val code = intent.code

                    if (code.length <= errorCode) {
                        dispatch(Message.CodeChanged(intent.code))
                    }

                    if (code.length == errorCode) {
                        forward(Action.Idle)
                    }
                }

                AuthFeature.Action.SendCodeInSms -> {
                    state.optionsState.run {
                        dispatch(
                            Message.StateChanged(
                                AuthFeature.State.ShouldRequestAuthCode(
                                    optionsState = this,
                                    phoneNumber = state.phoneNumber,
                                    authMethod = AuthMethod.SmsMethod,
                                    oAuthMethods = oAuthMethods,
                                    previousState = state
                                )
                            )
                        )

                        forward(Action.Idle)
                    }
                }
                // Switches to a call-based request, recording this digit entry state as
                // previousState.
                AuthFeature.Action.SendCodeInCall -> {
                    state.optionsState.run {
                        dispatch(
                            Message.StateChanged(
                                AuthFeature.State.ShouldRequestAuthCode(
                                    optionsState = this,
                                    phoneNumber = state.phoneNumber,
                                    authMethod = AuthMethod.CallMethod,
                                    oAuthMethods = oAuthMethods,
                                    previousState = state
                                )
                            )
                        )
                        forward(Action.Idle)
                    }
                }
            }
        }

        /**
         * Handles the login options screen, where the user picks a provider, types a number or
         * changes region; Continue submits the typed number through executeAction.
         */
        private fun intent(
            intent: AuthFeature.Action,
            state: AuthFeature.State.LoginOptions
        ) {
            when (intent) {
                AuthFeature.Action.Retry -> Unit
                AuthFeature.Action.ChangePhoneNumber -> Unit
                AuthFeature.Action.Continue -> forward(Action.Idle)
                AuthFeature.Action.Back -> Unit
                is AuthFeature.Action.OAuthLogin -> {
                    // OAuth sign-in skips the phone steps: this options state is stored both as
                    // optionsState and as previousState, and forwarding Idle launches the key
                    // check.
                    dispatch(
                        Message.StateChanged(
                            AuthFeature.State.ShouldCheckAuthKey(
                                optionsState = state,
                                provider = intent.provider,
                                previousState = state
                            )
                        )
                    )
                    forward(Action.Idle)
                }

                is AuthFeature.Action.PhoneNumberEntered -> {
                    // Each edit replaces the stored number and clears an earlier INVALID mark, so
                    // the error shows only until the user types again.
                    dispatch(Message.StateChanged(state.copy(phoneNumber = intent.phoneNumber, phoneNumberError = null)))
                }

                is AuthFeature.Action.CodeEntered -> Unit

                AuthFeature.Action.SendCodeInSms -> Unit

                AuthFeature.Action.SendCodeInCall -> Unit

                is AuthFeature.Action.RegionSelected -> {
                    // A region change replaces the number with a fresh empty template from
                    // parsePhone, so any digits typed for the old region are discarded.
                    dispatch(
                        Message.StateChanged(
                            state.copy(
                                phoneNumber = parsePhone(intent.regionCode)
                            )
                        )
                    )
                }
            }
        }

        // Builds an empty phone number template for the region from its fixed-line example number
        fun parsePhone(regionCode: String): PhoneNumber {
            // For a region the library does not know, this gives 0, and the placeholder ends up
            // empty because no example number is found below.
            val pnu: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            val dialingCode = pnu.getCountryCodeForRegion(regionCode)
            val phoneNumberUtil = kotlin.run {
                val logger: Logger = Logger.getLogger(PhoneNumberUtil::class.java.name)
                var phoneNumber: Phonenumber.PhoneNumber? = null
                val expectedType = PhoneNumberUtil.PhoneNumberType.FIXED_LINE

                if (regionCode !in pnu.supportedRegions) {
                    logger.log(Level.WARNING, "Invalid or unknown region code provided: $regionCode")
                } else {
                    // The library logs and swallows a failure to parse its own example, giving null.
                    phoneNumber = pnu.getExampleNumberForType(regionCode, expectedType)
                }

                phoneNumber
            }


            // validLength is the digit count of the example's national number; for example,
            // 3012345678 gives 10. With no example it is 0, and the length check in executeAction
            // then passes only for an empty value.
            val phoneLength = phoneNumberUtil?.nationalNumber?.toString().orEmpty()
                .replace("\\s+".toRegex(), "").length
            // A number with the region's country code and the example national number, built only
            // to be formatted into the placeholder; when there is no example it gets -1, and its
            // text is not used.
            val phoneNumber: Phonenumber.PhoneNumber =
                Phonenumber.PhoneNumber().apply {
                    countryCode = dialingCode
                    nationalNumber = phoneNumberUtil?.nationalNumber ?: -1L
                }

            // INTERNATIONAL format starts with "+" and the country code, so cutting this prefix
            // leaves only the national part; for example, "+1 201-555-0123" becomes
            // "201-555-0123".
            val regionAspectCodeLocalized =
                "+${pnu.getCountryCodeForRegion(pnu.getRegionCodeForCountryCode(dialingCode))}"
            val formated = pnu.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)!!.removePrefix(regionAspectCodeLocalized).trim()

            return PhoneNumber(
                value = "",
                dialCode = dialingCode,
                regionCode = regionCode,
                validLength = phoneLength,
                placeholder = if (phoneNumberUtil == null) "" else "$formated"
            )
        }

        /**
         * Runs whenever Idle is forwarded and picks its step from state() alone, so a handler must
         * dispatch the target state before it forwards.
         */
        override fun executeAction(action: Action) {
            super.executeAction(action)
            val state: AuthFeature.State = state()

            when (state) {
                is AuthFeature.State.LoginSettings -> {
                    // The settings give the login options: the region's phone template and the
                    // sign-in providers.
                    scope.launch { executeActionLoadCurrentUser(this@ExecutorImpl) }
                }

                is AuthFeature.State.ShouldRequestAuthCode -> {
                    // The state read here is passed to the launched step, so that step works on
                    // this state even if the store moves on before it finishes.
                    scope.launch { executeActionRestoreProfile(this@ExecutorImpl, state) }
                }

                is AuthFeature.State.ShouldCheckAuthCode -> {
                    scope.launch { executeActionConfirmAuthCode(this@ExecutorImpl, state) }
                }

                is AuthFeature.State.ShouldCheckAuthKey -> {
                    scope.launch { executeActionVerifyAuthKey(this@ExecutorImpl, state) }
                }
                is AuthFeature.State.Error -> Unit

                is AuthFeature.State.LoginOptions -> {
                    // Submits from the options screen. With validLength 10, a 10-character value
                    // moves on to a code request using nextTryMethod, while a 9-character one
                    // stays on the screen marked INVALID.
                    val phoneNumber = state.phoneNumber
                    if (phoneNumber.value.length == phoneNumber.validLength) {
                        dispatch(
                            Message.StateChanged(
                                AuthFeature.State.ShouldRequestAuthCode(
                                    optionsState = state,
                                    phoneNumber = phoneNumber,
                                    authMethod = state.nextTryMethod,
                                    oAuthMethods = state.oAuthMethods,
                                    previousState = state
                                )
                            )
                        )
                        forward(Action.Idle)
                    } else {
                        // Stays in LoginOptions with the INVALID mark, which the next
                        // PhoneNumberEntered clears.
                        val newState = state.copy(phoneNumberError = PhoneNumberError.PhoneNumberErrorKind.INVALID)
                        dispatch(Message.StateChanged(newState))
                    }
                }

                is AuthFeature.State.EnterSmsCode -> {
                    // A complete SMS code moves to ShouldCheckAuthCode with the code stored by
                    // CodeChanged and any OAuth provider to link from the options; forwarding Idle
                    // again then launches the confirmation.
                    dispatch(
                        Message.StateChanged(
                            AuthFeature.State.ShouldCheckAuthCode(
                                state,
                                AuthMethod.SmsMethod,
                                state.phoneNumber,
                                state.code,
                                state.optionsState.linkOAuthProvider
                            )
                        )
                    )
                    forward(Action.Idle)
                }

                is AuthFeature.State.EnterPhoneNumberDigits -> {
                    // Same as the SMS branch but confirms with CallMethod.
                    dispatch(
                        Message.StateChanged(
                            AuthFeature.State.ShouldCheckAuthCode(
                                state,
                                AuthMethod.CallMethod,
                                state.phoneNumber,
                                state.code,
                                state.optionsState.linkOAuthProvider
                            )
                        )
                    )
                    forward(Action.Idle)
                }
            }
        }
    }

    /**
     * Maps each message to the next state without side effects; all async work stays in the
     * executor.
     */
    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<AuthFeature.State, Message> {
        override fun AuthFeature.State.reduce(msg: Message): AuthFeature.State =
            when (msg) {
                is Message.StateChanged -> msg.newState
                is Message.Failed -> AuthFeature.State.Error(this, msg.err)
                is Message.CodeChanged -> {
                    // A code exists only in the two entry states; in any other state a late
                    // CodeChanged leaves the state unchanged.
                    if (this is AuthFeature.State.EnterPhoneNumberDigits) {
                        copy(code = msg.code)
                    } else if (this is AuthFeature.State.EnterSmsCode) {
                        copy(code = msg.code)
                    } else{
                        this
                    }
                }
            }
    }

    /**
     * Idle is the only internal action; forwarding it means run the step for the current state in
     * executeAction.
     */
    sealed interface Action {
        object Idle : Action
    }

    /**
     * The store for this factory's AuthType; it starts by loading the login settings.
     */
    fun create(): AuthFeature = AuthStoreFeature(this)

    /**
     * Creates a NewAuthStoreFactory for one AuthType.
     */
    interface Factory {
        fun create(authType: AuthType): NewAuthStoreFactory
    }
}
