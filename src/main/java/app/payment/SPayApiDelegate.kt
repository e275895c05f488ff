/*
 * Implements SpayApi by handing each call to sPayApi, mostly under a different method name, and
 * returns the Retrofit Response untouched, so status codes and null bodies are left to the caller.
 * Two methods differ: getConfig replaces a missing authorization or purchase with "-1" before
 * calling sessionStatus, and getPaymentStatus bypasses sPayApi and fetches a fixed address through
 * ipServiceIp. No method keeps state; the delegate only picks which client and endpoint method
 * serve each interface call.
 */
package app.payment

import retrofit2.Response
import spay.sdk.data.dto.response.AuthResponseBodyDto
import spay.sdk.data.dto.response.ListOfCardsResponseBodyDto
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto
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

/**
 * sPayApi serves every method except getPaymentStatus, which is the only user of ipServiceIp.
 */
class SPayApiDelegate(
    val sPayApi: SPayApi,
    val ipServiceIp: HtmlApi
) : SpayApi {
    override suspend fun authWithPurchase(
        authorization: String,
        body: AuthWithPurchaseRequestBody
    ): Response<AuthResponseBodyDto?> =
        sPayApi.authWithPurchase(authorization, body)

    override suspend fun createOtp(
        authorization: String,
        body: CreateOtpSdkRequestBody
    ): Response<CreateOtpSdkResponseBodyDto?> =
        sPayApi.createOtp(authorization, body)

    /**
     * A null argument is sent as "-1", e.g. getConfig(null, "p") calls sessionStatus("-1", "p");
     * the Unit body means only status and headers carry information.
     */
    override suspend fun getConfig(
        authorization: String?,
        purchase: String?,
    ): Response<Unit?> =
        sPayApi.sessionStatus(authorization ?: "-1", purchase ?: "-1")

    /**
     * Maps to listCardsWithOrderId; listCardsByPurchase below uses the purchase variant, and both
     * return ListOfCardsResponseBodyDto.
     */
    override suspend fun listCardsByOrderId(
        authorization: String,
        body: ListOfCardsWithOrderIdRequestBody
    ): Response<ListOfCardsResponseBodyDto?> =
        sPayApi.listCardsWithOrderId(authorization, body)

    override suspend fun listCardsByPurchase(
        authorization: String,
        body: ListOfCardsWithPurchaseRequestBody
    ): Response<ListOfCardsResponseBodyDto?> =
        sPayApi.listCardsWithPurchase(authorization, body)

    /**
     * sessionIdByOrderId and sessionIdByPurchase map to the With-named endpoints and return the
     * same SessionIdResponseBodyDto type.
     */
    override suspend fun sessionIdByOrderId(
        authorization: String,
        body: SessionIdWithOrderIdRequestBody
    ): Response<SessionIdResponseBodyDto?> =
        sPayApi.sessionIdWithOrderId(authorization, body)

    override suspend fun paymentTokenByPurchase(
        authorization: String,
        body: PaymentTokenWithPurchaseRequestBody
    ): Response<PaymentTokenResponseBodyDto?> =
        sPayApi.paymentTokenWithPurchase(authorization, body)

    override suspend fun authWithOrderId(
        authorization: String,
        body: AuthWithOrderIdRequestBody
    ): Response<AuthResponseBodyDto?> =
        sPayApi.authWithOrderId(authorization, body)

    override suspend fun confirmOtp(
        authorization: String,
        body: ConfirmOtpRequestBody
    ): Response<ConfirmOtpResponseBodyDto?> =
        sPayApi.confirmOtp(authorization, body)

    override suspend fun paymentTokenByOrderId(
        authorization: String,
        body: PaymentTokenWithOrderIdRequestBody
    ): Response<PaymentTokenResponseBodyDto?> =
        sPayApi.paymentTokenWithOrderId(authorization, body)

    override suspend fun sessionIdByPurchase(
        authorization: String,
        body: SessionIdWithPurchaseRequestBody
    ): Response<SessionIdResponseBodyDto?> =
        sPayApi.sessionIdWithPurchase(authorization, body)

    override suspend fun getBnplPlan(
        authorization: String,
        body: PaymentBnplPlanRequestBody,
    ): Response<PaymentPlanBnplResponseBodyDto?> =
        sPayApi.paymentPlanBnpl(authorization, body)

    /**
     * Takes no arguments and sends no authorization; its return type is whatever fetchHtml
     * returns, inferred from the expression body.
     */
    override suspend fun getPaymentStatus() =
        ipServiceIp.fetchHtml("https://ift.ipcheck.example/sdk-api/getIp")

    /**
     * Maps to paymentOrder; the delegate adds no retry, so any repeated attempt must come from
     * callers.
     */
    override suspend fun createPaymentOrder(
        authorization: String,
        body: PaymentOrderRequestBody,
    ): Response<PaymentOrderResponseBodyDto?> =
        sPayApi.paymentOrder(authorization, body)
}
