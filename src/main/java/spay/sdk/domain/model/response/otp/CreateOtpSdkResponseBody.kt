package spay.sdk.domain.model.response.otp

/**
 * A code was sent: to which phone, and when another may be asked for.
 */
data class CreateOtpSdkResponseBody(
    val mobilePhone: String?,
    val otpRetryTimeout: Int?,
)
