/*
 * Turns an SDK error body into an ErrorEntity, and falls back to Unknown when the body has neither
 * a code nor a description.
 */
package app.payment

import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.response.ErrorEntity

class ApiErrorMapper : ErrorMapper<SPayErrorDto> {

    override fun mapError(apiError: SPayErrorDto): ErrorEntity {
        val errorDto = apiError
        return if (errorDto.errorCode.isNullOrEmpty() && errorDto.description.isNullOrEmpty()) {
            ErrorEntity.Unknown
        } else {
            // A missing field becomes empty here, so an error that has only a code still maps to
            // ApiError.
            ErrorEntity.ApiError(errorDto.errorCode.orEmpty(), errorDto.description.orEmpty())
        }
    }
}
