package spay.sdk.core

import app.payment.UiText
import spay.sdk.R as SdkResources
import spay.sdk.domain.model.response.otp.ConfirmOtpResponseBody

/**
 * Maps the bank's answer to a typed code onto the OTP screen's result for that phone: confirmed,
 * no attempts left, or a wrong code that may be typed again.
 */
fun ConfirmOtpResponseBody.toOneTimePasswordStatus(phone: String): OtpResult = when {
    isConfirmed -> OtpResult.ConfirmSuccess(phone)
    attemptsLeft == 0 -> OtpResult.ConfirmAttemptsExhausted(
        UiText.Resource(SdkResources.string.spay_otp_attempts_exhausted, emptyList()),
        phone,
    )
    else -> OtpResult.ConfirmWrongCode(
        UiText.Resource(SdkResources.string.spay_otp_wrong_code, emptyList()),
        phone,
    )
}
