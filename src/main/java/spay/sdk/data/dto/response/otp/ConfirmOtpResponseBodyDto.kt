/*
 * Maps the answer to a typed code onto ConfirmOtpResponseBody.
 */
package spay.sdk.data.dto.response.otp

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.otp.ConfirmOtpResponseBody

data class ConfirmOtpResponseBodyDto(
    val isConfirmed: Boolean?,
    val attemptsLeft: Int?,
) : DataDtoInterface<ConfirmOtpResponseBody> {
    /**
     * A null isConfirmed counts as not confirmed. A missing attemptsLeft stays null, which
     * toOneTimePasswordStatus reads as a wrong code rather than exhausted attempts.
     */
    override fun toModel() = ConfirmOtpResponseBody(isConfirmed == true, attemptsLeft)
}
