package spay.sdk.domain.model.response

import spay.sdk.data.dto.response.UserInfoDto

/**
 * Answer of the SDK auth call; the user info is kept as sent and mapped when it is stored.
 */
data class AuthResponseBody(
    val userInfo: UserInfoDto,
    val merchantName: String?,
    val logoUrl: String?,
)
