package cd

import android.util.Log
import logging.Logger

/**
 * The app's log for one component: everything goes to android.util.Log under [tag].
 */
class AppLogger(private val tag: String) : Logger {

    /**
     * [priority] is an android.util.Log level (3 is DEBUG); with no message the error's own text
     * is written.
     */
    fun log(priority: Int, error: Throwable?, message: String?) {
        val text = message ?: error?.message ?: ""
        Log.println(priority, tag, if (error != null) text + '\n' + Log.getStackTraceString(error) else text)
    }

    override fun debug(message: String) {
        Log.d(tag, message)
    }

    override fun info(message: String) {
        Log.i(tag, message)
    }

    override fun log(message: String) {
        Log.i(tag, message)
    }

    override fun error(message: String) {
        Log.e(tag, message)
    }

    override fun error(error: Throwable) {
        Log.e(tag, error.message, error)
    }
}
