package spay.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.PaymentRepository
import app.payment.SessionStore
import kotlinx.coroutines.launch
import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ErrorMapper
import spay.sdk.core.LoadingState
import spay.sdk.core.OtpResult
import app.payment.GetPaymentTokenWithOrderIdRequestParams
import app.payment.RetryingCardsUseCase
import app.payment.SPayContractHolder
import app.payment.SPayPaymentTokenInteractor
import kotlinx.coroutines.Dispatchers
import spay.sdk.core.ActionType
import spay.sdk.core.AnalyticsTracker3
import spay.sdk.core.GetPaymentTokenLambda
import spay.sdk.core.OutcomeFactory
import spay.sdk.core.PaymentOrderAction
import spay.sdk.core.PaymentTokenCallback
import spay.sdk.core.PaymentTokenResult2
import spay.sdk.core.SdkActionLogger
import spay.sdk.core.SdkAnalytics
import spay.sdk.core.SdkPaymentConfig
import spay.sdk.core.SdkSettings
import spay.sdk.domain.model.PaymentModel
import spay.sdk.core.OutcomeState
import spay.sdk.core.OrderScreenDataLambdaImpl
import spay.sdk.core.PayDataContract
import spay.sdk.core.SdkEvent
import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentToolInfo

/**
 * The payment flow of the SDK's screen: opens the gateway session for the merchant's order, gets
 * the client's cards and asks the bank for the one-time code that confirms paying with the
 * card. Every step reaches the screen through the reducer's outcome in [sessionStore].
 */
class RedirectActivityViewModel(
    val sdkRepository: PayDataContract,
    private val repository: PaymentRepository,
    val sessionStore: SessionStore,
    val reducer: SPaySdkReducer,
) : ViewModel() {

    /** The flow's data; the scenario (order id or purchase) is read from it. */
    val scenarioStore: ScenarioStore = ScenarioStore { sdkRepository.getScenario() }

    fun interface ScenarioStore {
        fun getScenarios(): Scenarios
    }

    private var started = false

    /** Whether the order screen's payment has started; its processing screen stays while it runs. */
    var paying = false
        private set

    /** The flow's data as the payment order's steps read it. */
    val contractHolder = SPayContractHolder(sdkRepository)

    /** The scenario (order id or purchase) of the payment. */
    val sdkProvider = ScenarioProvider { sdkRepository.getScenario() }

    fun interface ScenarioProvider {
        fun scenarios(): Scenarios
    }

    val settings = SdkSettings()

    /** The merchant's call: its credentials and order. */
    val sdkConfig: SdkPaymentConfig
        get() = sdkRepository.merchantDataWithOrderId().let {
            SdkPaymentConfig(SdkPaymentConfig.Credentials(it?.authorization.orEmpty(), it?.merchantLogin.orEmpty()), it?.orderId)
        }

    /** Pays the merchant's order with the token, trying again on a failure. */
    val retryingCardsUseCase = RetryingCardsUseCase(repository, reducer)

    private val paymentTokenUseCase = SPayPaymentTokenInteractor(repository, reducer)

    private val analyticsTracker = AnalyticsTracker3(SdkAnalytics { action, _ -> SdkActionLogger.trackEvent(action, actionType = ActionType.MAC) })

    /** The card the code is asked for. */
    var selectedCard: PaymentToolInfo? = null
        private set

    /** Starts the flow once, whichever screen instance asks. */
    fun start() {
        if (started) return
        started = true
        // A confirmed code opens the order screen; its pay button pays with the selected card.
        viewModelScope.launch {
            sessionStore.sessionFlow().collect { outcome ->
                val state = outcome.state
                if (state is OutcomeState.OtpResultState && state.result is OtpResult.ConfirmSuccess) {
                    reducer.onEvent(SdkEvent.ShowOrderScreenEvent(OutcomeFactory.ClickSource))
                }
                if (state is OutcomeState.PaymentProcessing && !paying) {
                    paying = true
                    viewModelScope.launch { pay() }
                }
                if (state is OutcomeState.PaymentTokenOutcome) {
                    viewModelScope.launch { onPaymentToken(state.result) }
                }
            }
        }
        viewModelScope.launch { OrderScreenDataLambdaImpl(this@RedirectActivityViewModel)() }
    }

    /** The host app pays bank invoices only; a purchase has no merchant order here. */
    suspend fun fetchOrderScreenDataWithPurchase() {
        reducer.onEvent(SdkEvent.HandleException(ErrorMapper.unknownError()))
    }

    suspend fun fetchOrderScreenDataWithOrderId() {
        val merchant = sdkRepository.merchantDataWithOrderId()
            ?: return reducer.onEvent(SdkEvent.HandleException(ErrorMapper.unknownError()))
        reducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.InitialBottomSheeWithLoading()))
        val session = repository.sessionIdWithOrderId(
            merchant.authorization,
            SessionIdWithOrderIdRequestBody(merchant.merchantLogin, merchant.orderId, REDIRECT_URI, merchant.appPackage),
        )
        if (session is ContentResponse.Failure) return fail(session.error)
        reducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.ListOfCardsLoading()))
        val cards = repository.listCardsWithOrderId(
            merchant.authorization,
            ListOfCardsWithOrderIdRequestBody(sdkRepository.sessionId(), merchant.merchantLogin, false, merchant.orderId),
        )
        when (cards) {
            is ContentResponse.Failure -> fail(cards.error)
            is ContentResponse.Success -> {
                // A client with no card is shown the order screen's no-card state; there is nothing to confirm.
                val card = cards.data?.paymentToolInfo?.firstOrNull()
                    ?: return reducer.onEvent(SdkEvent.ShowOrderScreenEvent(OutcomeFactory.ClickSource))
                selectedCard = card
                requestOtp()
            }
        }
    }

    /** Asks for a new one-time code once the code screen's timer has run out. */
    fun resendOtp() {
        viewModelScope.launch { requestOtp() }
    }

    /** Asks the bank to send the one-time code for the selected card. */
    suspend fun requestOtp() {
        val merchant = sdkRepository.merchantDataWithOrderId() ?: return
        val card = selectedCard ?: return
        reducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.Loading()))
        when (val response = repository.createOtp(merchant.authorization, CreateOtpSdkRequestBody(sdkRepository.sessionId(), card.paymentId))) {
            is ContentResponse.Failure -> reducer.onEvent(SdkEvent.HandleCreateOtpSdkError(response.error))
            is ContentResponse.Success -> {
                val body = response.data
                reducer.onEvent(
                    SdkEvent.HandleCreateOtpSdkResult(
                        OtpResult.CreateOtpSuccess(body?.mobilePhone.orEmpty()),
                        (body?.otpRetryTimeout?.toLong() ?: 45L) * 1000L,
                    )
                )
            }
        }
    }

    /**
     * Gets the payment token for the card picked on the order screen (else the first one) while the
     * processing screen shows; the token then pays the merchant's order (onPaymentToken). The
     * gateway answers whether the order is paid.
     */
    suspend fun pay() {
        val card = sessionStore.getSession().selectedCardNumber
            ?.let { number -> sdkRepository.paymentToolInfos()?.firstOrNull { it.cardNumber == number } }
            ?: selectedCard ?: return
        GetPaymentTokenLambda(this, card, false)()
    }

    /** The host app pays bank invoices only; a purchase has no merchant order here. */
    suspend fun getPaymentToken(toolInfo: PaymentToolInfo, useSavedData: Boolean) = fetchOrderScreenDataWithPurchase()

    suspend fun getPaymentTokenWithOrderId(toolInfo: PaymentToolInfo, useSavedData: Boolean) {
        val merchant = sdkRepository.merchantDataWithOrderId() ?: return
        paymentTokenUseCase(
            GetPaymentTokenWithOrderIdRequestParams(
                merchant.authorization,
                PaymentTokenWithOrderIdRequestBody(
                    sdkRepository.sessionId(),
                    toolInfo.paymentId,
                    merchant.merchantLogin,
                    merchant.orderId,
                    // The device-fingerprint SDK is an outside service this build leaves out.
                    "",
                    false,
                ),
            ),
            Dispatchers.IO,
        )
    }

    /** A token pays the merchant's order (the merchant is told the token first); a refused one fails the payment. */
    private suspend fun onPaymentToken(result: PaymentTokenResult2) {
        when (result) {
            is PaymentTokenResult2.Success -> {
                val merchant = sdkRepository.merchantDataWithOrderId() ?: return
                val body = result.paymentTokenResponseBody
                sdkRepository.saveBankInvoiceId(body.initiateBankInvoiceId)
                PaymentTokenCallback(result, analyticsTracker)()
                PaymentOrderAction(this, PaymentModel(merchant.authorization, merchant.merchantLogin, merchant.orderId, body.paymentToken))()
            }
            is PaymentTokenResult2.Error -> fail(result.sPayApiError)
        }
    }

    private fun fail(error: ErrorEntity) {
        reducer.onEvent(
            SdkEvent.HandleException(
                when (error) {
                    is ErrorEntity.ApiError -> OutcomeState.ApiErrorOutcome(error)
                    ErrorEntity.TimeOut -> OutcomeState.SdkResultTimeOut()
                    else -> ErrorMapper.unknownError()
                }
            )
        )
    }

    companion object {
        const val REDIRECT_URI = "spaysdk://payment"
    }
}
