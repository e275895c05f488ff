/*
 * Holds the in-memory payment state: responses for session, cards and payment plan, merchant data,
 * listeners, return URL and access token. Cards and payment plan are combined into one
 * order-screen value published through a StateFlow, and user info and link titles are published
 * the same way so screens can observe them. Setting cards or a plan rebuilds the order-screen
 * value, while resetState clears a different set of fields for each reset type. The scenario,
 * picked from which merchant data is set, decides where the authorization and order number are
 * read from.
 */
package spay.sdk.core

import app.payment.OrderScreenRequestParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.data.dto.MerchantDataWithOrderId
import spay.sdk.data.dto.MerchantDataWithPurchase
import spay.sdk.domain.model.BnplPaymentData
import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.UserInfo

class PaySdkDataStore : PayDataContract {

    private var sessionIdResponse: ContentResponse.Success<SessionIdResponseBody>? = null
    private var listOfCardsResponse: ContentResponse.Success<ListOfCardsResponseBody>? = null
    private var paymentPlanResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>? = null
    /**
     * Holds only user info from a successful auth response; null means none is known or it was
     * cleared by a reset.
     */
    private val userInfoState = MutableStateFlow<UserInfo?>(null)

    private var merchantDataWithOrderId: MerchantDataWithOrderId? = null
    private var merchantDataWithPurchase: MerchantDataWithPurchase? = null
    private var sdkListener: OrderScreenRequestParams? = null
    private var secondListener: OrderScreenRequestParams? = null
    /**
     * Null until cards data is present; screens read it through the read-only orderScreenDataFlow.
     */
    private val orderScreenDataState = MutableStateFlow<OrderScreenDataResponse?>(null)
    override val orderScreenDataFlow: StateFlow<OrderScreenDataResponse?> = orderScreenDataState.asStateFlow()

    private val linksWithTitlesState = MutableStateFlow<Map<String, String>?>(null)
    override fun getLinksWithTitlesFlow(): StateFlow<Map<String, String>?> =
        linksWithTitlesState.asStateFlow()

    /**
     * Replaces the whole map rather than merging, so titles left out of the new map are dropped.
     */
    override fun setLinksWithTitles(linksWithTitles: Map<String, String>) {
        linksWithTitlesState.value = linksWithTitles
    }

    /**
     * A response that is not a Success, or that has no data, leaves the current user info
     * unchanged.
     */
    override fun updateUserInfo(authResponseBody: ContentResponse<AuthResponseBody>) {
        (authResponseBody as? ContentResponse.Success)?.data?.let { body ->
            userInfoState.value = body.userInfo.toModel()
        }
    }

    override fun getUserInfoFlow(): StateFlow<UserInfo?> = userInfoState.asStateFlow()

    override fun setSessionIdResponse(response: ContentResponse.Success<SessionIdResponseBody>) {
        this.sessionIdResponse = response
    }

    override fun getSessionIdResponseState(): ContentResponse<SessionIdResponseBody>? {
        return sessionIdResponse
    }

    /**
     * Rebuilds the order-screen value from the new cards and any stored plan; moreThanOneCard
     * stays true once set, e.g. previous value true and new additionalCards false still gives
     * true, and it is only cleared by a reset that nulls the value.
     */
    override fun setListOfCardsResponse(response: ContentResponse.Success<ListOfCardsResponseBody>) {
        this.listOfCardsResponse = response
        val listOfCards = response.data
        val bnpl = paymentPlanResponse?.data
        // When the response has no data the order-screen value becomes null, even if a plan is
        // stored.
        orderScreenDataState.value = listOfCards?.let { d ->
            val moreThanOne = orderScreenDataFlow.value?.moreThanOneCard == true ||
                    d.additionalCards == true
            OrderScreenDataResponse(d, bnpl, moreThanOne)
        }
    }

    /**
     * FULL clears everything except the access token; NEW_ORDER keeps merchant data and listeners;
     * the other types clear only two fields each.
     */
    override fun resetState(type: PayDataContract.ResetType) {
        when (type) {
            PayDataContract.ResetType.FULL -> {
                sessionIdResponse = null
                listOfCardsResponse = null
                paymentPlanResponse = null
                userInfoState.value = null
                merchantDataWithOrderId = null
                merchantDataWithPurchase = null
                sdkListener = null
                secondListener = null
                updateOrderScreenData(null)
                returnUrl = null
            }
            PayDataContract.ResetType.NEW_ORDER -> {
                sessionIdResponse = null
                listOfCardsResponse = null
                paymentPlanResponse = null
                userInfoState.value = null
                updateOrderScreenData(null)
                returnUrl = null
            }
            PayDataContract.ResetType.NEW_SESSION -> {
                paymentPlanResponse = null
                userInfoState.value = null
            }
            PayDataContract.ResetType.AFTER_LOGIN -> {
                listOfCardsResponse = null
                userInfoState.value = null
            }
            PayDataContract.ResetType.LOGOUT -> {
                sessionIdResponse = null
                userInfoState.value = null
            }
        }
    }
    /**
     * Only amends an existing value: with nothing stored yet the result stays null even for a
     * non-null response. moreThanOneCard is computed again, e.g. additionalCards false with two
     * payment tools gives true.
     */
    override fun updateOrderScreenData(response: OrderScreenDataResponse?) {
        orderScreenDataState.value = response?.let { new ->
            orderScreenDataFlow.value?.copy(
                listOfCardsResponseBody = new.listOfCardsResponseBody,
                paymentPlanBnplResponseBody = new.paymentPlanBnplResponseBody,
                moreThanOneCard = new.listOfCardsResponseBody.additionalCards == true ||
                        (new.listOfCardsResponseBody.paymentToolInfo?.size ?: 0) > 1
            )
        }
    }

    override fun getListOfCardsResponse(): ContentResponse.Success<ListOfCardsResponseBody>? {
        return listOfCardsResponse
    }

    /**
     * Builds a fresh order-screen value from the stored cards and the new plan with no third
     * argument, so an earlier moreThanOneCard is not copied; with no cards stored the value
     * becomes null.
     */
    override fun setPaymentPlanResponse(paymentPlanBnplResponseBodyContentResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>) {
        paymentPlanResponse = paymentPlanBnplResponseBodyContentResponse
        val listOfCards = listOfCardsResponse?.data
        val bnpl = paymentPlanResponse?.data
        orderScreenDataState.value = listOfCards?.let { d ->
            OrderScreenDataResponse(d, bnpl)
        }
    }

    override fun getPaymentPlanResponse(): ContentResponse.Success<PaymentPlanBnplResponseBody>? {
        return paymentPlanResponse
    }

    override fun setMerchantDataWithOrderId(merchantDataWithOrderId: MerchantDataWithOrderId?) {
        this.merchantDataWithOrderId = merchantDataWithOrderId
    }

    override fun getMerchantDataWithOrderId(): MerchantDataWithOrderId? {
        return merchantDataWithOrderId
    }

    override fun setMerchantDataWithPurchase(merchantDataWithPurchase: MerchantDataWithPurchase?) {
        this.merchantDataWithPurchase = merchantDataWithPurchase
    }

    override fun getMerchantDataWithPurchase(): MerchantDataWithPurchase? {
        return merchantDataWithPurchase
    }

    override fun getSessionIdResponseBody(): SessionIdResponseBody? {
        return sessionIdResponse?.data
    }

    override fun getAccessToken(): String? {
        return accessToken
    }

    override fun getSdkListener(): OrderScreenRequestParams? {
        return sdkListener
    }

    override fun setSecondListener(listener: OrderScreenRequestParams?) {
        secondListener = listener
    }

    override fun getSecondListener(): OrderScreenRequestParams? {
        return secondListener
    }

    override fun getReturnUrl(): String? {
        return returnUrl
    }

    override fun setSdkListener(listener: OrderScreenRequestParams?) {
        sdkListener = listener
    }

    override fun setReturnUrl(returnUrl: String?) {
        this.returnUrl = returnUrl
    }

    /**
     * Returns a shared object kept outside this store, so no reset type affects it.
     */
    override fun getBnplPaymentData(): BnplPaymentData {
        return BnplPaymentData.bnplPaymentData
    }

    override fun getPaymentToolInfoList(): List<PaymentToolInfo>? {
        return listOfCardsResponse?.data?.paymentToolInfo
    }

    /**
     * "-1" is the value getSessionId returns when no session response with a session id is stored.
     */
    override fun isSessionIdPresent(): Boolean {
        return getSessionId() != "-1"
    }

    /**
     * False both when no cards response is stored and when its tool list is empty.
     */
    override fun hasPaymentTools(): Boolean {
        return !getPaymentToolInfoList().isNullOrEmpty()
    }

    override fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    override fun hasOrderScreenData(): Boolean {
        return orderScreenDataFlow.value != null
    }

    /**
     * No reset type clears accessToken; only setAccessToken changes it.
     */
    private var returnUrl: String? = null
    private var accessToken: String? = null

    /**
     * Purchase data takes priority: when both merchant data objects are set, the purchase scenario
     * is chosen.
     */
    override fun getScenario(): Scenarios {
        return if (merchantDataWithPurchase != null) {
            Scenarios.PurchaseScenario
        } else {
            Scenarios.OrderIdScenario
        }
    }


    override fun getSessionId(): String {
        return sessionIdResponse?.data?.sessionId ?: "-1"
    }

    /**
     * Reads the authorization from whichever merchant data matches the scenario and falls back to
     * an empty string when it is missing.
     */
    override fun getAuthorization(): String {
        val scenario = getScenario()
        return when (scenario) {
            is Scenarios.PurchaseScenario -> merchantDataWithPurchase?.authorization
            is Scenarios.OrderIdScenario -> merchantDataWithOrderId?.authorization
        } ?: ""
    }

    /**
     * Null when the merchant data for the current scenario, or its order number, is missing.
     */
    override fun getOrderNumber(): String? {
        return when (getScenario()) {
            is Scenarios.PurchaseScenario -> {
                merchantDataWithPurchase?.purchase?.orderNumber
            }

            is Scenarios.OrderIdScenario -> {
                merchantDataWithOrderId?.orderNumber
            }
        }
    }
}
