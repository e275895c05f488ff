/*
 * Passes every OkHttp logging-interceptor message unchanged to the Logger2 log call.
 */
package app.payment

import logging.Logger as Logger2
import okhttp3.logging.HttpLoggingInterceptor

/** HTTP-логгер, перенаправляющий логи в [Logger2]. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger2.log(message)
    }
}
