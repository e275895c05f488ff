/*
 * Retrofit service for the SDK gateway and auth endpoints. Each call suspends and returns the raw
 * Response, so callers must check the status and a body that may be null, as isSuccessfulWithBody
 * does. The paths have no leading slash, so Retrofit resolves them against the base URL's path.
 * Several paths are served by two methods that differ only in the body type, purchase-based or
 * order-id-based. Every call except remoteConfig sends an Authorization header.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import spay.sdk.data.dto.response.AuthResponseBodyDto
import spay.sdk.data.dto.response.ListOfCardsResponseBodyDto
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto
import spay.sdk.data.dto.response.SPaySdkConfigDto
import spay.sdk.data.dto.response.SessionIdResponseBodyDto
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody

interface SPayApi {

    /**
     * Shares its path with sessionIdWithOrderId; only the serialized body differs.
     */
    @POST("sdk-gateway/v1/sessionId")
    suspend fun sessionIdWithPurchase(
        @Header("Authorization") authorization: String,
        @Body sessionIdRequestBody: SessionIdWithPurchaseRequestBody,
    ): Response<SessionIdResponseBodyDto?>

    @POST("sdk-gateway/v1/sessionId")
    suspend fun sessionIdWithOrderId(
        @Header("Authorization") authorization: String,
        @Body sessionIdRequestBody: SessionIdWithOrderIdRequestBody,
    ): Response<SessionIdResponseBodyDto?>

    /**
     * Shares its path with paymentTokenWithOrderId; only the serialized body differs.
     */
    @POST("sdk-gateway/v1/paymentToken")
    suspend fun paymentTokenWithPurchase(
        @Header("Authorization") authorization: String,
        @Body paymentTokenWithPurchaseRequestBody: PaymentTokenWithPurchaseRequestBody,
    ): Response<PaymentTokenResponseBodyDto?>

    @POST("sdk-gateway/v1/paymentToken")
    suspend fun paymentTokenWithOrderId(
        @Header("Authorization") authorization: String,
        @Body paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody,
    ): Response<PaymentTokenResponseBodyDto?>

    /**
     * On the v2 gateway path, as are both listCards calls.
     */
    @POST("sdk-gateway/v2/paymentPlanBnpl")
    suspend fun paymentPlanBnpl(
        @Header("Authorization") authorization: String,
        @Body sessionIdRequestBody: PaymentBnplPlanRequestBody,
    ): Response<PaymentPlanBnplResponseBodyDto?>

    /**
     * Shares its path with listCardsWithOrderId; only the body type differs.
     */
    @POST("sdk-gateway/v2/listCards")
    suspend fun listCardsWithPurchase(
        @Header("Authorization") authorization: String,
        @Body listCardsRequestBody: ListOfCardsWithPurchaseRequestBody,
    ): Response<ListOfCardsResponseBodyDto?>

    @POST("sdk-gateway/v2/listCards")
    suspend fun listCardsWithOrderId(
        @Header("Authorization") authorization: String,
        @Body listCardsRequestBody: ListOfCardsWithOrderIdRequestBody,
    ): Response<ListOfCardsResponseBodyDto?>

    /**
     * Takes no header or body, so it can be called before any authorization value exists.
     */
    @GET("sdk-gateway/v1/remoteConfigAndroid")
    suspend fun remoteConfig(): Response<SPaySdkConfigDto?>

    /**
     * createOtp and confirmOtp are separate calls; each takes its own body type and the caller's
     * authorization.
     */
    @POST("sdk-gateway/v1/createOtp")
    suspend fun createOtp(
        @Header("Authorization") authorization: String,
        @Body createOtpSdkRequestBody: CreateOtpSdkRequestBody,
    ): Response<CreateOtpSdkResponseBodyDto?>

    @POST("sdk-gateway/v1/confirmOtp")
    suspend fun confirmOtp(
        @Header("Authorization") authorization: String,
        @Body confirmOtpRequestBody: ConfirmOtpRequestBody,
    ): Response<ConfirmOtpResponseBodyDto?>

    /**
     * The only call that sends data as a query parameter; the body type is Unit, so the status
     * code carries the result.
     */
    @GET("sdk-gateway/v1/sessionStatus")
    suspend fun sessionStatus(
        @Header("Authorization") authorization: String,
        @Query("sessionId") sessionId: String,
    ): Response<Unit?>

    /**
     * Under the auth path rather than sdk-gateway, and shared with authWithOrderId; the two differ
     * only in body type.
     */
    @POST("sberpay-auth/v2/sdkAuth")
    suspend fun authWithPurchase(
        @Header("Authorization") authorization: String,
        @Body authWithPurchaseRequestBody: AuthWithPurchaseRequestBody,
    ): Response<AuthResponseBodyDto?>

    @POST("sberpay-auth/v2/sdkAuth")
    suspend fun authWithOrderId(
        @Header("Authorization") authorization: String,
        @Body authWithOrderIdRequestBody: AuthWithOrderIdRequestBody,
    ): Response<AuthResponseBodyDto?>

    /**
     * Returns a PaymentOrderResponseBodyDto, which may be null even on success.
     */
    @POST("sdk-gateway/v1/paymentOrder")
    suspend fun paymentOrder(
        @Header("Authorization") authorization: String,
        @Body paymentOrderRequestBody: PaymentOrderRequestBody,
    ): Response<PaymentOrderResponseBodyDto?>
}
