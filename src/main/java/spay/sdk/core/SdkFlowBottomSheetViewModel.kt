/*
 * Turns the session outcomes held by the session store into UI payment states for a payment bottom
 * sheet, and records the result that is reported to the merchant. At construction, `init` starts
 * collecting `sessionFlow()` on the IO dispatcher and maps each outcome to a `PaymentState`. Each
 * state is published through `setState` into a flow that the UI reads as `stateView`. The same
 * collector updates `manualResult` and `currentScreenType`, which `handleEvent` reads on `Destroy`
 * to send the final callback and decide whether to reset the session. When the user picks a card
 * and authentication has passed, `createAuthRequest` builds the parameters for the full emission
 * use case for the current scenario.
 */
package spay.sdk.core

import app.payment.AppContextHolder
import paysdk.ActionEvent
import app.payment.BankAuthResult
import app.payment.CardSelectionData
import app.payment.ContextHolder
import app.payment.GetFullEmissionUseCaseRequestParams
import app.payment.OneShot
import app.payment.Outcome
import app.payment.RepositoryRequestUseCase
import spay.sdk.common.SPaySdkReducer
import app.payment.SessionStore
import app.payment.UiText
import spay.sdk.common.fromResource
import spay.sdk.common.resolve

import android.content.pm.PackageManager

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import spay.sdk.R
import spay.sdk.SdkCallbacks
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.PaymentTokenResult
import spay.sdk.domain.model.BiometricSuggestionModel
import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.logging.SdkLogger

/**
 * `sPayDataContract`, `metricUtil` and `clearUtil` are passed to the base class. Inside the `init`
 * collector, `metricUtil` resolves to the constructor parameter, while `dataContract` and
 * `clearUtil` are reached through inherited members.
 */
class SdkFlowBottomSheetViewModel(
    private val sPayStorage: SessionStore,
    sPayDataContract: PayDataContract,
    private val sPaySdkReducer: SPaySdkReducer,
    metricUtil: AnalyticsTracker2,
    clearUtil: SdkSessionReset,
    private val authHandler: AuthHandler,
    private val fullEmissionUseCase: GetFullEmissionUseCase,
    private val bankAuthenticator: BankAuthenticator,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val createSdkOtpCodeUseCase: RepositoryRequestUseCase,
    private val resourceManager: AppContextHolder,
    private val appNameUtil: ContextHolder,
    private val getDeviceInfoUseCase: GetDeviceInfoUseCase,
) : BaseSPayFragment(metricUtil, sPayDataContract, clearUtil, sPaySdkReducer) {

    /**
     * Starts as `Idle` wrapped in `Outcome(OneShot(...))`. Only `setState` writes it afterwards.
     */
    private val mutableStateFlow: MutableStateFlow<Outcome<OneShot>> =
        MutableStateFlow(Outcome(OneShot(PaymentState.Idle)))
    /**
     * The UI observes this read-only view. Every update is a new `Outcome(OneShot(newState))`,
     * built in `setState`.
     */
    val stateView: StateFlow<Outcome<OneShot>> = mutableStateFlow.asStateFlow()

    /**
     * Stays null until an `OtpCodeRequest` outcome stores its callback. Before that,
     * `AuthStatus.RetryRequested` does nothing.
     */
    var paymentCallback: NavigateLambda? = null
    @Volatile
    var manualResult: PaymentResult? = null
    /**
     * Overwritten on every session emission, including `Idle` ones, so it always holds the screen
     * type of the newest emission.
     */
    @Volatile
    var currentScreenType: ScreenType? = null

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        if (event == UiEvent.Destroy) {
            // Reports exactly what the collector last recorded. If no outcome set `manualResult`,
            // for example the user closed the sheet while choosing a card, the merchant receives
            // `PaymentResult.Cancel()`.
            SdkCallbacks.paymentResultCallback?.invoke(manualResult ?: PaymentResult.Cancel())
            trackAction(ActionEvent.MACPay, actionType = ActionType.MAC)
            // The session is reset only when the last seen screen type is `TERMINAL`. Otherwise
            // the stored session data survives the sheet being destroyed.
            if (currentScreenType == ScreenType.TERMINAL) {
                clearUtil.reset()
            }
        }
    }

    // The sheet can't be dismissed while a payment is loading
    val isBottomSheetCancelable = sPayStorage.sessionFlow()
        .map { outcomes ->
            val state = outcomes.state
            // Example: `LoadingOutcome` with `PaymentLoading` gives false, so the sheet cannot be
            // dismissed. `LoadingOutcome` with any other loading type, or any non-loading state,
            // gives true. `Eagerly` with initial value true keeps the sheet cancelable until the
            // first emission arrives.
            state !is OutcomeState.LoadingOutcome || state.loadingType !is LoadingType.PaymentLoading
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    init {
        // The collection lives as long as `viewModelScope`. Writing a `MutableStateFlow` value
        // from the IO thread is allowed, so states can be set directly from here.
        viewModelScope.launch(Dispatchers.IO) {
            sPayStorage.sessionFlow().collect { outcomes ->
                currentScreenType = outcomes.screenType
                // `Idle` returns without calling `setState`, so the UI keeps showing whatever
                // state it had before.
                when (val result = outcomes.state) {
                    is OutcomeState.Idle -> return@collect
                    is OutcomeState.LoadingOutcome -> {
                        setState(mutableStateFlow, PaymentState.Loading(result.loadingType))
                    }
                    is OutcomeState.ApiErrorOutcome -> {
                        // The UI always shows a generic `Unknown` failure.
                        setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Failure(ErrorEntity.Unknown)))
                        // The merchant error carries the API description only when the error is an
                        // `ErrorEntity.ApiError`. Any other error yields an empty description.
                        manualResult = PaymentResult.Error(MerchantError.SPayApiError((result.error as? ErrorEntity.ApiError)?.description ?: ""))
                    }
                    is OutcomeState.SdkResultTimeOut -> {
                        SdkLogger.error("TIMEOUT EXCEPTION : ${result.message}")
                        // A timeout is shown as `TimeOut` and reported to the merchant as a
                        // `TimeoutException` with the same message that was logged.
                        setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Failure(ErrorEntity.TimeOut)))
                        manualResult = PaymentResult.Error(MerchantError.TimeoutException(result.message))
                    }
                    is OutcomeState.SdkResultUnavailable -> {
                        SdkLogger.error("UNEXPECTED EXCEPTION : ${result.message}")
                        setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Failure(ErrorEntity.Unknown)))
                        manualResult = PaymentResult.Error(MerchantError.UnexpectedError(result.message))
                    }
                    is OutcomeState.PaymentTokenOutcome -> {
                        SdkLogger.info("PAY TOKEN RESULT : ${result.result}")
                        // Only the success and error results act. Any other `PaymentTokenResult2`
                        // value is logged and ignored, with no state change and no callback.
                        val tokenResult = result.result
                        if (tokenResult is PaymentTokenResult2.PaymentTokenSuccess) {
                            // The bank invoice id is saved before the success callback below
                            // fires, so it is already stored by the time the merchant receives the
                            // token.
                            dataContract.saveBankInvoiceId(tokenResult.response.initiateBankInvoiceId)
                        } else if (tokenResult is PaymentTokenResult2.PaymentTokenError) {
                            // On error, the sheet shows the token error itself, not a generic one.
                            // The merchant gets the API description, or an empty string for
                            // non-API errors.
                            setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Failure(tokenResult.error)))
                            SdkCallbacks.paymentTokenCallback?.invoke(
                                PaymentTokenResult.Error(
                                    MerchantError.SPayApiError((tokenResult.error as? ErrorEntity.ApiError)?.description ?: "")
                                )
                            )
                            // Each branch tracks `MAC_GET_PAYMENT_TOKEN` once, so a single token
                            // outcome produces one event whichever way it ends.
                            metricUtil.trackEvent(ActionEvent.MAC_GET_PAYMENT_TOKEN, actionType = ActionType.MAC)
                        }
                        if (tokenResult is PaymentTokenResult2.PaymentTokenSuccess) {
                            SdkCallbacks.paymentTokenCallback?.invoke(PaymentTokenResult.Success(tokenResult.response.paymentToken))
                            metricUtil.trackEvent(ActionEvent.MAC_GET_PAYMENT_TOKEN, actionType = ActionType.MAC)
                        }
                    }
                    is OutcomeState.NoInternetOutcome -> {
                        SdkLogger.error("NO INTERNET CONNECTION : ${result.retry}")
                        // The retry carried by the outcome is forwarded into the state, so the UI
                        // can rerun the failed step.
                        setState(mutableStateFlow, PaymentState.NoInternetConnectionError(result.retry))
                        manualResult = PaymentResult.Error(MerchantError.NoInternetConnection())
                    }
                    is OutcomeState.DeviceChecked -> {
                        SdkLogger.info("DEVICE CHECKED")
                        // A passed device check closes the sheet and does not touch
                        // `manualResult`.
                        setState(mutableStateFlow, PaymentState.Close)
                    }
                    is OutcomeState.DeviceCheckFailed -> {
                        SdkLogger.error("DEVICE CHECK FAILED : ${result.reason}")
                        // A failed device check shows an error but leaves `manualResult`
                        // untouched. On destroy, the earlier result or `Cancel` is reported
                        // instead.
                        setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Failure(ErrorEntity.Unknown)))
                    }
                    is OutcomeState.OrderScreenData -> {
                        SdkLogger.info("ORDER_SCREEN_RESPONSE : ${dataContract.orderScreenStore().response.value}")
                        // The safe-call chain yields null when the response or card list is
                        // missing, and `isNullOrEmpty` turns that into true. Example: no stored
                        // response shows the reader button; a list with two payment tools hides
                        // it.
                        val showReaderButton =
                            dataContract.orderScreenStore().response.value?.listOfCardsResponseBody?.paymentToolInfo.isNullOrEmpty()
                        setState(mutableStateFlow, PaymentState.OrderScreen(result.data, showReaderButton))
                    }
                    is OutcomeState.OrderScreenSelectCard -> {
                        SdkLogger.info("ORDER_SCREEN_SELECT_CARD : ${outcomes.selectedCard}")
                        // Selecting a card only logs the selection and moves the UI to `Retry`.
                        setState(mutableStateFlow, PaymentState.Retry)
                    }
                    is OutcomeState.ActionOutcome -> {
                        // There are three outcomes here. If a biometric suggestion is due, an
                        // alert is shown and processing stops. If no authentication has passed,
                        // the reducer is asked for the screen action. Otherwise, the full emission
                        // request is built and sent.
                        if (authHandler.shouldSuggestBiometric()) {
                            // The package comes from the merchant data of the active scenario.
                            // Missing merchant data turns into the string produced by `toString()`
                            // on null.
                            val appPackage = when (dataContract.scenario()) {
                                Scenarios.PurchaseScenario -> dataContract.merchantDataWithPurchase()?.appPackage
                                Scenarios.OrderIdScenario -> dataContract.merchantDataWithOrderId()?.appPackage
                            }.toString()
                            // If the package is not installed, `NameNotFoundException` makes
                            // `merchantName` null. The alert then falls back to the generic title
                            // and message without an app name.
                            val merchantName: String? = try {
                                val packageManager = appNameUtil.context.packageManager
                                val applicationInfo = packageManager.getApplicationInfo(appPackage, 128)
                                packageManager.getApplicationLabel(applicationInfo) as String
                            } catch (_: PackageManager.NameNotFoundException) {
                                null
                            }
                            // When a merchant name is available, it fills the resource's format
                            // argument. Both variants are resolved against
                            // `resourceManager.context`.
                            val title = if (merchantName != null) UiText
                                .Resource(R.string.spay_biometric_alert_suggestion_title_with_app_name, listOf(merchantName))
                                .resolve(resourceManager.context)
                            else R.string.spay_biometric_alert_suggestion_title.fromResource()
                                .resolve(resourceManager.context)
                            val text = if (merchantName != null) UiText
                                .Resource(R.string.spay_biometric_alert_suggestion_message_with_app_name, listOf(merchantName))
                                .resolve(resourceManager.context)
                            else R.string.spay_biometric_alert_suggestion_message.fromResource()
                                .resolve(resourceManager.context)
                            val positiveButtonText =
                                R.string.spay_biometric_alert_suggestion_positive_button.fromResource().resolve(resourceManager.context)
                            val negativeButtonText =
                                R.string.spay_biometric_alert_suggestion_negative_button.fromResource().resolve(resourceManager.context)
                            // Both button texts always come from fixed resources. Only the title
                            // and message depend on the merchant name.
                            val biometricAlertData = BiometricSuggestionModel(
                                title = title,
                                text = text,
                                positiveButtonText = positiveButtonText,
                                negativeButtonText = negativeButtonText
                            )
                            setState(
                                mutableStateFlow,
                                PaymentState.ShowBiometricSuggestionAlert(biometricAlertData)
                            )
                            // Stops here, so no emission request is sent while the suggestion
                            // alert is on screen.
                            return@collect
                        } else {
                            // Passing either bank or biometric authentication is enough to
                            // continue. With neither passed, the reducer receives `ScreenAction`
                            // and no request is built.
                            if (!(authHandler.isBankAuthPassed() || authHandler.isBiometricAuthPassed())) {
                                sPaySdkReducer.dispatch(ReducerEvent.ScreenAction)
                                return@collect
                            } else {
                                val cardParcelData = CardSelectionData(result.card)
                                // Any auth result that is not a `BankAuthResult`, such as a
                                // biometric one, becomes null, so the request is sent without an
                                // auth body.
                                val bankAuthResult = result.authResult as? BankAuthResult
                                // This runs in a separate coroutine so the collector is not
                                // suspended while the device info is fetched and the request is
                                // made. When `createAuthRequest` returns null, the use case is not
                                // called.
                                viewModelScope.launch {
                                    createAuthRequest(cardParcelData, bankAuthResult)?.let { fullEmissionUseCase(it) }
                                }
                            }
                        }
                    }
                    is OutcomeState.CloseRequested -> closeCallback?.invoke()
                    is OutcomeState.OtpScreen -> setState(mutableStateFlow, PaymentState.Otp)
                    is OutcomeState.HelpScreen -> setState(mutableStateFlow, PaymentState.Help)
                    is OutcomeState.PaymentProcessing -> {
                        // Processing and success are both shown through `PaymentState.Error` with
                        // the matching `PaymentOutcome`. The merchant result is recorded before
                        // the state changes.
                        manualResult = PaymentResult.Processing()
                        setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Processing))
                    }
                    is OutcomeState.PaymentSucceeded -> {
                        manualResult = PaymentResult.Success()
                        setState(mutableStateFlow, PaymentState.Error(PaymentOutcome.Success))
                    }
                    is OutcomeState.AuthMethodSelection -> {
                        // The comparison with true treats a null or false answer as unavailable.
                        // Bank authentication is always offered, and biometrics, when available,
                        // is listed first.
                        val authenticators = if (authHandler.isBiometricAvailable() == true) {
                            listOf<Authenticator>(biometricAuthenticator, bankAuthenticator)
                        } else {
                            listOf(bankAuthenticator)
                        }
                        setState(mutableStateFlow, PaymentState.AuthMethods(authenticators))
                    }
                    is OutcomeState.AuthStatusChanged -> {
                        // All three redirect kinds open the same `WebAuth` state with their URL.
                        // Cancelled and failed both lead to `AuthFailed`. Any other status changes
                        // nothing.
                        when (val status = result.status) {
                            is AuthStatus.BankAppRedirect -> setState(mutableStateFlow, PaymentState.WebAuth(status.url))
                            is AuthStatus.RetryRequested -> paymentCallback?.invoke()
                            is AuthStatus.BrowserRedirect -> setState(mutableStateFlow, PaymentState.WebAuth(status.url))
                            is AuthStatus.DeeplinkRedirect -> setState(mutableStateFlow, PaymentState.WebAuth(status.url))
                            is AuthStatus.Cancelled -> setState(mutableStateFlow, PaymentState.AuthFailed)
                            is AuthStatus.Failed -> setState(mutableStateFlow, PaymentState.AuthFailed)
                            else -> {}
                        }
                    }
                    is OutcomeState.OtpCodeRequest -> {
                        // The callback is stored before the request is launched, so a later
                        // `RetryRequested` status can invoke it even while the request is still
                        // running.
                        paymentCallback = result.callback
                        viewModelScope.launch {
                            createSdkOtpCodeUseCase(result)
                        }
                    }
                    is OutcomeState.ShowInfo -> setState(mutableStateFlow, PaymentState.Info)
                    is OutcomeState.ShowHint -> setState(mutableStateFlow, PaymentState.Hint)
                    else -> SdkLogger.error(result.toString())
                }
            }
        }
    }

    /**
     * Each call wraps the state in a new `Outcome(OneShot(...))`. In this class the target passed
     * in is always `mutableStateFlow`.
     */
    private fun setState(currentState: MutableStateFlow<Outcome<OneShot>>, newState: PaymentState) {
        currentState.value = Outcome(OneShot(newState))
    }

    /**
     * Builds the full emission request for the current scenario; null when the merchant data is missing.
     * The auth body is only built when a bank authentication result is present.
     */
    private suspend fun createAuthRequest(
        argument: CardSelectionData,
        bankAuthenticationResult: BankAuthResult?
    ): GetFullEmissionUseCaseRequestParams? {
        // Each branch fills only the list and auth bodies for its own scenario and leaves the
        // other scenario's fields null.
        return when (dataContract.scenario()) {
            is Scenarios.OrderIdScenario -> {
                // Missing order-id merchant data makes the whole request null, which the caller
                // treats as "send nothing".
                val orderScreenRequest = dataContract.merchantDataWithOrderId() ?: return null
                val authorizationData = orderScreenRequest.authorization
                // The card-list body pairs the session id with the merchant login and order id,
                // with the flag set to false.
                val listOfCardsWithOrderIdRequestBody = ListOfCardsWithOrderIdRequestBody(
                    dataContract.sessionId(),
                    orderScreenRequest.merchantLogin,
                    false,
                    orderScreenRequest.orderId
                )
                // Built only when a bank auth result exists. The OTP code may still be null when
                // the result has no auth data. Device info is fetched on the IO dispatcher.
                val authBodyWithOrderIdRequestBody = bankAuthenticationResult?.let { authResult ->
                    val authData = authResult.authData
                    // The session id is used as `composeId`, the same value that opens the
                    // card-list body.
                    val composeId = dataContract.sessionId()
                    val otpCode = authData?.otpCode
                    AuthWithOrderIdRequestBody(
                        redirectUri = "spaysdk://payment",
                        composeId = composeId,
                        otpCode = otpCode,
                        deviceInfo = getDeviceInfoUseCase.fetchDeviceInfo(Dispatchers.IO),
                        orderId = orderScreenRequest.orderId,
                        merchantLogin = orderScreenRequest.merchantLogin,
                        appPackage = orderScreenRequest.appPackage,
                    )
                }
                GetFullEmissionUseCaseRequestParams(
                    authorizationData = authorizationData,
                    card = argument,
                    listOfCardsWithOrderIdRequestBody = listOfCardsWithOrderIdRequestBody,
                    listOfCardsWithPurchaseRequestBody = null,
                    authBodyWithOrderIdRequestBody = authBodyWithOrderIdRequestBody,
                    authBodyWithPurchaseRequestBody = null,
                )
            }

            is Scenarios.PurchaseScenario -> {
                // The same rule applies for the purchase scenario: no purchase merchant data means
                // no request.
                val purchaseScreenRequest = dataContract.merchantDataWithPurchase() ?: return null
                val authorizationData = purchaseScreenRequest.authorization
                val listOfCardsWithPurchaseRequestBody = ListOfCardsWithPurchaseRequestBody(
                    dataContract.sessionId(),
                    purchaseScreenRequest.merchantLogin,
                    false,
                    purchaseScreenRequest.purchase
                )
                val authBodyWithPurchaseRequestBody = bankAuthenticationResult?.let { authResult ->
                    val authData = authResult.authData
                    // Unlike the order-id body, the purchase auth body also carries the bank
                    // invoice id from the auth data, which may be null.
                    val bankInvoiceId = authData?.bankInvoiceId
                    val composeId = dataContract.sessionId()
                    val otpCode = authData?.otpCode
                    AuthWithPurchaseRequestBody(
                        redirectUri = "spaysdk://payment",
                        bankInvoiceId = bankInvoiceId,
                        composeId = composeId,
                        otpCode = otpCode,
                        deviceInfo = getDeviceInfoUseCase.fetchDeviceInfo(Dispatchers.IO),
                        purchase = purchaseScreenRequest.purchase,
                        merchantLogin = purchaseScreenRequest.merchantLogin,
                        appPackage = purchaseScreenRequest.appPackage,
                    )
                }
                // The purchase branch returns its request directly, with the order-id fields set
                // to null.
                return GetFullEmissionUseCaseRequestParams(
                    authorizationData = authorizationData,
                    card = argument,
                    listOfCardsWithOrderIdRequestBody = null,
                    listOfCardsWithPurchaseRequestBody = listOfCardsWithPurchaseRequestBody,
                    authBodyWithOrderIdRequestBody = null,
                    authBodyWithPurchaseRequestBody = authBodyWithPurchaseRequestBody,
                )
            }
        }
    }

}
