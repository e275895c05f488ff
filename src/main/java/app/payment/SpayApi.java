/*
 * Declares the payment backend calls as Kotlin suspend-style functions. Each takes a Continuation
 * last and returns Object, which holds either a retrofit2.Response or the coroutine suspension
 * marker. Twelve of the fourteen calls take a token and a request body, and several come in pairs
 * keyed by purchase or by order ID.
 */
package app.payment;

import kotlin.coroutines.Continuation;


import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import spay.sdk.data.dto.response.AuthResponseBodyDto;
import spay.sdk.data.dto.response.ListOfCardsResponseBodyDto;
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto;
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto;
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto;
import spay.sdk.data.dto.response.SessionIdResponseBodyDto;
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto;
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto;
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

public interface SpayApi {
    /**
     * Unlike the others, it takes a URL and a header rather than a token. Its Response carries
     * Unit, so only the status and headers hold information.
     */
    Object getConfig(String url, String header, @NotNull Continuation<? super Response<kotlin.Unit>> continuation);

    /**
     * With retrofit2.Response, a failing HTTP status leaves body() null, so callers here and below
     * must check isSuccessful before reading the DTO.
     */
    Object createPaymentOrder(@NotNull String token, @NotNull PaymentOrderRequestBody paymentOrderRequestBody, @NotNull Continuation<? super Response<PaymentOrderResponseBodyDto>> continuation);

    /**
     * authWithPurchase and authWithOrderId share AuthResponseBodyDto and differ only in their
     * request body. Callers pick one by whether they hold purchase data or an order ID.
     */
    Object authWithPurchase(@NotNull String token, @NotNull AuthWithPurchaseRequestBody authWithPurchaseRequestBody, @NotNull Continuation<? super Response<AuthResponseBodyDto>> continuation);

    Object authWithOrderId(@NotNull String token, @NotNull AuthWithOrderIdRequestBody authWithOrderIdRequestBody, @NotNull Continuation<? super Response<AuthResponseBodyDto>> continuation);

    /**
     * OTP creation and confirmation are separate calls with their own request and response types.
     */
    Object createOtp(@NotNull String token, @NotNull CreateOtpSdkRequestBody createOtpSdkRequestBody, @NotNull Continuation<? super Response<CreateOtpSdkResponseBodyDto>> continuation);

    Object confirmOtp(@NotNull String token, @NotNull ConfirmOtpRequestBody confirmOtpRequestBody, @NotNull Continuation<? super Response<ConfirmOtpResponseBodyDto>> continuation);

    Object getBnplPlan(@NotNull String token, @NotNull PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, @NotNull Continuation<? super Response<PaymentPlanBnplResponseBodyDto>> continuation);

    /**
     * The card list, session ID and payment token calls each have a purchase variant and an order
     * ID variant, and both variants return the same DTO type.
     */
    Object listCardsByPurchase(@NotNull String token, @NotNull ListOfCardsWithPurchaseRequestBody listOfCardsWithPurchaseRequestBody, @NotNull Continuation<? super Response<ListOfCardsResponseBodyDto>> continuation);

    Object listCardsByOrderId(@NotNull String token, @NotNull ListOfCardsWithOrderIdRequestBody listOfCardsWithOrderIdRequestBody, @NotNull Continuation<? super Response<ListOfCardsResponseBodyDto>> continuation);

    Object sessionIdByPurchase(@NotNull String token, @NotNull SessionIdWithPurchaseRequestBody sessionIdWithPurchaseRequestBody, @NotNull Continuation<? super Response<SessionIdResponseBodyDto>> continuation);

    Object sessionIdByOrderId(@NotNull String token, @NotNull SessionIdWithOrderIdRequestBody sessionIdWithOrderIdRequestBody, @NotNull Continuation<? super Response<SessionIdResponseBodyDto>> continuation);

    Object paymentTokenByPurchase(@NotNull String token, @NotNull PaymentTokenWithPurchaseRequestBody paymentTokenWithPurchaseRequestBody, @NotNull Continuation<? super Response<PaymentTokenResponseBodyDto>> continuation);

    Object paymentTokenByOrderId(@NotNull String token, @NotNull PaymentTokenWithOrderIdRequestBody paymentTokenWithOrderIdRequestBody, @NotNull Continuation<? super Response<PaymentTokenResponseBodyDto>> continuation);

    /**
     * Takes neither a token nor a body, and yields the status as a raw String inside the Response.
     */
    Object getPaymentStatus(@NotNull Continuation<? super Response<String>> continuation);
}
