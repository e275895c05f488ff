package spay.sdk.domain.model.response

/**
 * Result of one gateway call: the mapped body, or the error it was mapped to.
 */
sealed class ContentResponse<out T> {

    data class Success<out T>(val data: T? = null) : ContentResponse<T>()

    data class Failure(val error: ErrorEntity) : ContentResponse<Nothing>()
}
