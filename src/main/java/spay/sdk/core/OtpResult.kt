/*
 * Models each outcome of creating and confirming a one-time code, and each case carries a UiText
 * description except the two success cases. The shared phoneNumber lets callers read the phone
 * without matching the subtype, but only some cases fill it.
 */
package spay.sdk.core

import app.payment.UiText

/**
 * phoneNumber is non-null for every create case and for ConfirmSuccess. It is null for all confirm
 * failures.
 */
sealed class OtpResult(val phoneNumber: String?) {
    data class CreateOtpValidationError(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpSystemOrInternalError(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpAttemptsExhausted(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpTimeoutError(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpOrderNotFoundError(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpBundleNotFoundError(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpWrongBundleState(
        val description: UiText,
        val phone: String,
    ) : OtpResult(phone)

    data class CreateOtpSuccess(
        val phone: String,
    ) : OtpResult(phone)

    data class ConfirmSuccess(
        val phone: String,
    ) : OtpResult(phone)

    data class ConfirmValidationError(
        val description: UiText,
    ) : OtpResult(null)

    data class ConfirmSystemOrInternalError(
        val description: UiText
    ) : OtpResult(null)

    /**
     * This case and the two below keep their own phone field but pass null to the base class. For
     * example, ConfirmWrongCode(d, "123").phoneNumber is null while its phone is "123".
     */
    data class ConfirmCodeLifetimeExpired(
        val description: UiText,
        val phone: String,
    ) : OtpResult(null)

    data class ConfirmWrongCode(
        val description: UiText,
        val phone: String,
    ) : OtpResult(null)

    data class ConfirmAttemptsExhausted(
        val description: UiText,
        val phone: String,
    ) : OtpResult(null)
}
