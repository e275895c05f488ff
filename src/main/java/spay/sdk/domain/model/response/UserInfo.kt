package spay.sdk.domain.model.response

/**
 * The bank client the gateway recognised; gender is 1 for male, 2 for female, anything else unknown.
 */
data class UserInfo(
    val firstName: String,
    val lastName: String,
    val gender: Int,
)
