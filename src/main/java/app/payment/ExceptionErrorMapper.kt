/*
 * Maps a thrown exception to an ErrorEntity. Host lookup failures become NoInternet, socket
 * timeouts become TimeOut, and Retrofit HTTP errors are sorted by status code. Everything else is
 * Unknown.
 */
package app.payment

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import spay.sdk.domain.model.response.ErrorEntity

class ExceptionErrorMapper : ErrorMapper<Throwable> {

    override fun mapError(apiError: Throwable): ErrorEntity {
        val error = apiError
        return when (error) {
            is UnknownHostException -> {
                ErrorEntity.NoInternet
            }

            is SocketTimeoutException -> {
                ErrorEntity.TimeOut
            }

            is HttpException -> {
                // Only 401, 404, 400 and 503 have their own entities; a 500 response, for example,
                // falls through to Unknown.
                when (error.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorEntity.Unauthorized
                    HttpURLConnection.HTTP_NOT_FOUND -> ErrorEntity.NotFound
                    HttpURLConnection.HTTP_BAD_REQUEST -> ErrorEntity.BadRequest
                    HttpURLConnection.HTTP_UNAVAILABLE -> ErrorEntity.ServiceUnavailable
                    else -> ErrorEntity.Unknown
                }
            }

            else -> {
                ErrorEntity.Unknown
            }
        }
    }
}
