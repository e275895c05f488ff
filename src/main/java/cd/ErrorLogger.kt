package cd

import android.util.Log

/**
 * Diagnostic log of one part of the app (device registration, push, analytics). Messages and
 * errors go to android.util.Log under the logger's name.
 */
interface ErrorLogger {

    fun log(message: String)

    fun sendDebugLog(message: String, error: Throwable? = null)

    fun e(error: Throwable)

    fun logError(error: Throwable)

    /**
     * Makes a logger for one named part.
     */
    interface Factory {
        fun create(name: String): ErrorLogger
    }

    /**
     * Settings the logging components are built with.
     */
    interface Config

    /**
     * Writes to android.util.Log with the given tag.
     */
    class Logcat(private val tag: String) : ErrorLogger {

        override fun log(message: String) {
            Log.i(tag, message)
        }

        override fun sendDebugLog(message: String, error: Throwable?) {
            Log.d(tag, message, error)
        }

        override fun e(error: Throwable) {
            Log.e(tag, error.message, error)
        }

        override fun logError(error: Throwable) {
            Log.e(tag, error.message, error)
        }

        object Factory : ErrorLogger.Factory {
            override fun create(name: String): ErrorLogger = Logcat(name)
        }
    }
}
