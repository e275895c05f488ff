package spay.sdk.data.dto.response

/**
 * Error body of a failed gateway call.
 */
data class SPayErrorDto(
    val errorCode: String?,
    val description: String?,
)
