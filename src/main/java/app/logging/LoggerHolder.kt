/*
 * Holds one optional process-wide logger; it is volatile, so a logger set on one thread is visible
 * to reads on others.
 */
package app.logging

object LoggerHolder {
    @Volatile
    var logger: Logger? = null

    interface Logger {
        fun logError(error: Throwable)
        fun logMessage(message: String)
    }
}
