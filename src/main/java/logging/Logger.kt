package logging

import android.util.Log
import cd.AppLogger

private const val TAG = "Dalvoza"

/**
 * The app's log. Callers use the companion directly (Logger.d, Logger.error) or take it as a
 * Logger; everything goes to android.util.Log under one tag.
 */
interface Logger {

    fun debug(message: String)

    fun info(message: String)

    fun log(message: String)

    fun error(message: String)

    fun error(error: Throwable)

    fun d(error: Throwable) {
        debug(error.message + '\n' + Log.getStackTraceString(error))
    }

    companion object : Logger by AppLogger(TAG) {

        val instance: Logger get() = this

        val shared: Logger get() = this

        fun debug(format: String, vararg args: Any?) {
            Log.d(TAG, String.format(format, *args))
        }

        fun logError(error: Throwable) {
            Log.e(TAG, error.message, error)
        }

        fun logError(message: String) {
            Log.e(TAG, message)
        }

        fun d(message: String) = debug(message)

        override fun d(error: Throwable) {
            Log.d(TAG, error.message, error)
        }

        fun e(error: Throwable, message: String? = null) {
            Log.e(TAG, message ?: error.message, error)
        }
    }
}
