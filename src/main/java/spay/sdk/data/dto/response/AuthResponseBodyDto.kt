/*
 * Maps the gateway's auth answer onto AuthResponseBody.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.AuthResponseBody

data class AuthResponseBodyDto(
    val userInfo: UserInfoDto?,
    val merchantName: String?,
    val logoUrl: String?,
) : DataDtoInterface<AuthResponseBody> {
    /**
     * A missing userInfo becomes an all-null UserInfoDto, because the model's field is not
     * nullable.
     */
    override fun toModel() = AuthResponseBody(userInfo ?: UserInfoDto(null, null, null), merchantName, logoUrl)
}
