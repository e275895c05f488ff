package spay.sdk.logging

import android.util.Log

/**
 * The SDK's log, under one tag.
 */
object SdkLogger {

    private const val TAG = "SPaySdk"

    /** The repository reaches the log as Logger.logger. */
    val logger: SdkLogger get() = this

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
