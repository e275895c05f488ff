/*
 * Bundles the authorization string, confirm-OTP request body, phone number and timer value into
 * one parameter object whose hashCode and toString also include a constant card slot.
 */
package app.payment

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

data class ConfirmOtpRequestParams(
    val authorization: String,
    val confirmOtpRequest: ConfirmOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long
) {
    // selectedCard is always 0, yet it still takes part in hashCode and toString
    override fun hashCode(): Int {
        var result = authorization.hashCode()
        result = 31 * result + confirmOtpRequest.hashCode()
        result = 31 * result + mobilePhone.hashCode()
        // The constant adds the same term to every hash, so two instances still hash equal
        // whenever their four real fields do.
        result = 31 * result + 0.hashCode()
        result = 31 * result + timerTime.hashCode()
        return result
    }

    override fun toString(): String =
        "ConfirmOtpCodeUseCaseRequestParams(authorization=$authorization, confirmOtpRequest=$confirmOtpRequest, " +
            "mobilePhone=$mobilePhone, selectedCard=0, timerTime=$timerTime)"
}
