/*
 * Maps the answer to sending a code onto CreateOtpSdkResponseBody. The phone and otpRetryTimeout
 * pass through as sent, null included.
 */
package spay.sdk.data.dto.response.otp

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.otp.CreateOtpSdkResponseBody

data class CreateOtpSdkResponseBodyDto(
    val mobilePhone: String?,
    val otpRetryTimeout: Int?,
) : DataDtoInterface<CreateOtpSdkResponseBody> {
    override fun toModel() = CreateOtpSdkResponseBody(mobilePhone, otpRetryTimeout)
}
