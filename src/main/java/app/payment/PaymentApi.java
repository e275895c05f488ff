/*
 * Declares the payment network calls as Kotlin suspend functions seen from Java. Each method takes
 * a trailing Continuation and returns Object, which is either the result or the coroutine
 * suspension marker, with the outcome then delivered through the Continuation. Every result is
 * wrapped in a ContentResponse typed by its payload. Twelve calls take a String header and a
 * request body; getSessionStatus takes a header and a token, and fetchStatus takes nothing but the
 * continuation. Auth, card list, payment token and session id each come in an order-id and a
 * purchase variant.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody;
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody;
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody;
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody;
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody;
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody;
import spay.sdk.domain.model.response.AuthResponseBody;
import spay.sdk.domain.model.response.ContentResponse;
import spay.sdk.domain.model.response.ListOfCardsResponseBody;
import spay.sdk.domain.model.response.PaymentOrderResponseBody;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.PaymentTokenResponseBody;
import spay.sdk.domain.model.response.SessionIdResponseBody;
import spay.sdk.domain.model.response.otp.ConfirmOtpResponseBody;
import spay.sdk.domain.model.response.otp.CreateOtpSdkResponseBody;

public interface PaymentApi {
    /**
     * Both auth variants yield an AuthResponseBody; only the request body type differs between
     * them.
     */
    Object authWithPurchase(@NotNull String header, @NotNull AuthWithPurchaseRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<AuthResponseBody>> continuation);

    Object authWithOrderId(@NotNull String header, @NotNull AuthWithOrderIdRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<AuthResponseBody>> continuation);

    Object confirmOtp(@NotNull String header, @NotNull ConfirmOtpRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<ConfirmOtpResponseBody>> continuation);

    Object createOtp(@NotNull String header, @NotNull CreateOtpSdkRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<CreateOtpSdkResponseBody>> continuation);

    /**
     * Takes a raw token string instead of a request body, and its ContentResponse carries Unit, so
     * no body value is delivered.
     */
    Object getSessionStatus(@NotNull String header, @NotNull String token,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<kotlin.Unit>> continuation);

    /**
     * The only call with neither header nor body; its payload is a String.
     */
    Object fetchStatus(@NotNull kotlin.coroutines.Continuation<? super ContentResponse<String>> continuation);

    /**
     * Both card-list calls yield the same ListOfCardsResponseBody, so callers can handle either
     * result the same way.
     */
    Object listCardsWithOrderId(@NotNull String header, @NotNull ListOfCardsWithOrderIdRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<ListOfCardsResponseBody>> continuation);

    Object listCardsWithPurchase(@NotNull String header, @NotNull ListOfCardsWithPurchaseRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<ListOfCardsResponseBody>> continuation);

    /**
     * Yields a PaymentPlanBnplResponseBody; the request type is named PaymentBnplPlan and the
     * response PaymentPlanBnpl.
     */
    Object paymentBnplPlan(@NotNull String header, @NotNull PaymentBnplPlanRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<PaymentPlanBnplResponseBody>> continuation);

    Object paymentOrder(@NotNull String header, @NotNull PaymentOrderRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<PaymentOrderResponseBody>> continuation);

    /**
     * Both payment-token variants yield PaymentTokenResponseBody; only the request body type
     * selects order id or purchase.
     */
    Object paymentTokenWithOrderId(@NotNull String header, @NotNull PaymentTokenWithOrderIdRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<PaymentTokenResponseBody>> continuation);

    Object paymentTokenWithPurchase(@NotNull String header, @NotNull PaymentTokenWithPurchaseRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<PaymentTokenResponseBody>> continuation);

    /**
     * Both session-id variants yield SessionIdResponseBody.
     */
    Object sessionIdWithOrderId(@NotNull String header, @NotNull SessionIdWithOrderIdRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<SessionIdResponseBody>> continuation);

    Object sessionIdWithPurchase(@NotNull String header, @NotNull SessionIdWithPurchaseRequestBody body,
            @NotNull kotlin.coroutines.Continuation<? super ContentResponse<SessionIdResponseBody>> continuation);
}
