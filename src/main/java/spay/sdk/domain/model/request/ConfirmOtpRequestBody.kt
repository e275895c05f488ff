/*
 * Body that checks the code the client typed within a session.
 */
package spay.sdk.domain.model.request

data class ConfirmOtpRequestBody(
    val sessionId: String,
    val otpCode: String,
)
