/*
 * Body that asks for a one-time code for payment tool paymentId in a session.
 */
package spay.sdk.domain.model.request

data class CreateOtpSdkRequestBody(
    val sessionId: String,
    val paymentId: Int,
)
