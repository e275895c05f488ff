package spay.sdk.domain.model.response.otp

/**
 * Result of checking the code the client typed.
 */
data class ConfirmOtpResponseBody(
    val isConfirmed: Boolean,
    val attemptsLeft: Int?,
)
