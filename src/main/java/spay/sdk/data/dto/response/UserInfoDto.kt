/*
 * Maps the gateway's user info onto UserInfo: missing names become empty strings and a missing
 * gender becomes 0.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.UserInfo

data class UserInfoDto(
    val firstName: String?,
    val lastName: String?,
    val gender: Int?,
) : DataDtoInterface<UserInfo> {
    override fun toModel() = UserInfo(firstName.orEmpty(), lastName.orEmpty(), gender ?: 0)
}
