package app.payment

import java.io.IOException

/**
 * Collects the network failures of the payment SDK's requests; the last one stays readable until
 * the next request succeeds.
 */
class GlobalExceptionHandler {

    @Volatile
    var lastError: IOException? = null
        private set

    fun onError(error: IOException) {
        lastError = error
    }

    fun onSuccess() {
        lastError = null
    }
}
