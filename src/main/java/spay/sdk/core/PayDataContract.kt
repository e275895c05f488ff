/*
 * Declares the state one payment flow keeps: session id, card list, instalment plan, merchant
 * data, token, listeners, return url and order screen data. Implementations supply the getters,
 * setters and resetState, and the default methods only delegate to them under repository-style
 * names. Two extra strings, the ip and the bank invoice id, live outside the implementing class in
 * a shared weak map keyed by the store. Clearing goes through resetState, and clearData also drops
 * those extras.
 */
package spay.sdk.core

import app.payment.OrderScreenRequestParams
import java.util.WeakHashMap
import kotlinx.coroutines.flow.StateFlow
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

/**
 * State of one payment flow shared by the SDK's screens and its repository. The cache-style names
 * (getCached..., save...) are the repository's view of the same values.
 */
interface PayDataContract {

    /** What a reset clears; see the store for each type's subset. */
    enum class ResetType { FULL, NEW_ORDER, NEW_SESSION, AFTER_LOGIN, LOGOUT }

    /** Scope of clearData: everything the flow holds. */
    enum class Scope { ALL }

    /** Scope of clearCache: every stored gateway response. */
    enum class CacheScope { ALL_RESPONSES }

    /** The order screen data as one observable value. */
    class OrderScreenStore(val response: StateFlow<OrderScreenDataResponse?>)

    /**
     * The same flow is returned by orderScreenData() and is wrapped by orderScreenStore(), so all
     * of them see one value.
     */
    val orderScreenDataFlow: StateFlow<OrderScreenDataResponse?>

    fun getLinksWithTitlesFlow(): StateFlow<Map<String, String>?>
    fun setLinksWithTitles(linksWithTitles: Map<String, String>)
    fun updateUserInfo(authResponseBody: ContentResponse<AuthResponseBody>)
    fun getUserInfoFlow(): StateFlow<UserInfo?>
    fun setSessionIdResponse(response: ContentResponse.Success<SessionIdResponseBody>)
    fun getSessionIdResponseState(): ContentResponse<SessionIdResponseBody>?
    fun setListOfCardsResponse(response: ContentResponse.Success<ListOfCardsResponseBody>)
    /**
     * The only way the defaults below clear state; which fields each ResetType clears is up to the
     * implementation.
     */
    fun resetState(type: ResetType)
    fun updateOrderScreenData(response: OrderScreenDataResponse?)
    fun getListOfCardsResponse(): ContentResponse.Success<ListOfCardsResponseBody>?
    fun setPaymentPlanResponse(paymentPlanBnplResponseBodyContentResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>)
    fun getPaymentPlanResponse(): ContentResponse.Success<PaymentPlanBnplResponseBody>?
    fun setMerchantDataWithOrderId(merchantDataWithOrderId: MerchantDataWithOrderId?)
    fun getMerchantDataWithOrderId(): MerchantDataWithOrderId?
    fun setMerchantDataWithPurchase(merchantDataWithPurchase: MerchantDataWithPurchase?)
    fun getMerchantDataWithPurchase(): MerchantDataWithPurchase?
    fun getSessionIdResponseBody(): SessionIdResponseBody?
    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String?)
    fun getSdkListener(): OrderScreenRequestParams?
    fun setSdkListener(listener: OrderScreenRequestParams?)
    fun getSecondListener(): OrderScreenRequestParams?
    fun setSecondListener(listener: OrderScreenRequestParams?)
    fun getReturnUrl(): String?
    fun setReturnUrl(returnUrl: String?)
    fun getBnplPaymentData(): BnplPaymentData
    /**
     * Backs paymentToolInfos() and getPaymentToolInfo(), which both return exactly this list.
     */
    fun getPaymentToolInfoList(): List<PaymentToolInfo>?
    fun isSessionIdPresent(): Boolean
    fun hasPaymentTools(): Boolean
    fun hasOrderScreenData(): Boolean
    fun getScenario(): Scenarios
    fun getSessionId(): String
    fun getAuthorization(): String
    fun getOrderNumber(): String?

    fun scenario(): Scenarios = getScenario()

    fun sessionId(): String = getSessionId()

    fun merchantDataWithOrderId(): MerchantDataWithOrderId? = getMerchantDataWithOrderId()

    fun merchantDataWithPurchase(): MerchantDataWithPurchase? = getMerchantDataWithPurchase()

    fun paymentToolInfos(): List<PaymentToolInfo>? = getPaymentToolInfoList()

    fun getPaymentToolInfo(): List<PaymentToolInfo>? = getPaymentToolInfoList()

    fun orderScreenData(): StateFlow<OrderScreenDataResponse?> = orderScreenDataFlow

    /**
     * A new wrapper is created on each call, but every wrapper shares the one underlying flow.
     */
    fun orderScreenStore(): OrderScreenStore = OrderScreenStore(orderScreenDataFlow)

    fun saveOrderScreenData(data: OrderScreenDataResponse?) = updateOrderScreenData(data)

    fun onPageTitleListReceived(linksWithTitles: Map<String, String>) = setLinksWithTitles(linksWithTitles)

    fun saveAuth(response: ContentResponse<AuthResponseBody>) = updateUserInfo(response)

    /**
     * The cast checks only that the state is a Success; an error state or no state gives null
     * rather than throwing.
     */
    fun getCachedSessionId(): ContentResponse.Success<SessionIdResponseBody>? =
        getSessionIdResponseState() as? ContentResponse.Success<SessionIdResponseBody>

    fun saveSessionId(response: ContentResponse.Success<SessionIdResponseBody>) = setSessionIdResponse(response)

    fun getCachedListOfCards(): ContentResponse.Success<ListOfCardsResponseBody>? = getListOfCardsResponse()

    fun saveListOfCards(response: ContentResponse.Success<ListOfCardsResponseBody>) = setListOfCardsResponse(response)

    fun getCachedBnplPlan(): ContentResponse.Success<PaymentPlanBnplResponseBody>? = getPaymentPlanResponse()

    fun saveBnplPlan(response: ContentResponse.Success<PaymentPlanBnplResponseBody>) = setPaymentPlanResponse(response)

    /**
     * scope is not read: every call does a FULL reset and then removes this store's extras, so the
     * ip and bank invoice id are gone too.
     */
    fun clearData(scope: Scope) {
        resetState(ResetType.FULL)
        synchronized(extras) { extras.remove(this) }
    }

    /**
     * scope is not read, and only a NEW_ORDER reset runs; extras such as the ip survive a cache
     * clear.
     */
    fun clearCache(scope: CacheScope) = resetState(ResetType.NEW_ORDER)

    /** The client's ip as the gateway saw it. */
    fun saveIpAddress(ipAddress: String) = putExtra(KEY_IP_ADDRESS, ipAddress)

    fun getIpAddress(): String? = getExtra(KEY_IP_ADDRESS)

    /** The bank invoice opened by the last payment token. */
    fun saveBankInvoiceId(bankInvoiceId: String?) = putExtra(KEY_BANK_INVOICE_ID, bankInvoiceId)

    fun getBankInvoiceId(): String? = getExtra(KEY_BANK_INVOICE_ID)

    /**
     * A null value is stored as an entry, so afterwards getExtra returns null whether a key was
     * cleared or never set.
     */
    private fun putExtra(key: String, value: String?) {
        synchronized(extras) { extras.getOrPut(this) { HashMap() }[key] = value }
    }

    /**
     * Looks up this store's own map; a store that never called putExtra, or one whose data was
     * cleared, gives null.
     */
    private fun getExtra(key: String): String? = synchronized(extras) { extras[this]?.get(key) }

    companion object {
        private const val KEY_IP_ADDRESS = "ipAddress"
        private const val KEY_BANK_INVOICE_ID = "bankInvoiceId"

        // Values the store class keeps no field for, held per store for as long as it lives.
        private val extras = WeakHashMap<PayDataContract, MutableMap<String, String?>>()
    }
}
