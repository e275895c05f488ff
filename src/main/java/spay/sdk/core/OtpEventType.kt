package spay.sdk.core

import app.payment.TitleProvider

/**
 * Tracked events of the one-time code: the create and confirm requests and their responses; the
 * title is the name the listener receives.
 */
enum class OtpEventType : TitleProvider {
    RQ_CREATE_OTP,
    RQ_GOOD_CREATE_OTP,
    RQ_FAIL_CREATE_OTP,
    RS_GOOD_CREATE_OTP,
    RS_FAIL_CREATE_OTP,
    RQ_CONFIRM_OTP,
    RQ_GOOD_CONFIRM_OTP,
    RQ_FAIL_CONFIRM_OTP,
    RS_GOOD_CONFIRM_OTP,
    RS_FAIL_CONFIRM_OTP;

    override fun getTitle(): String = name
}
