package spay.sdk.domain.model.response

/**
 * What a failed gateway call means to the SDK: network trouble, an HTTP status, or the gateway's
 * own error code and description.
 */
sealed class ErrorEntity {

    object NoInternet : ErrorEntity()

    object TimeOut : ErrorEntity()

    object Unauthorized : ErrorEntity()

    object NotFound : ErrorEntity()

    object BadRequest : ErrorEntity()

    object ServiceUnavailable : ErrorEntity()

    object Unknown : ErrorEntity()

    data class ApiError(val errorCode: String, val description: String) : ErrorEntity()
}
