/*
 * Chooses the logger once, by double-checked locking, and returns that same instance on every
 * later call; the first caller decides between AndroidLogger and SystemErrLogger.
 */
package app.mvi.logging

import android.util.Log

internal object LoggerHolder {
    private val lock = Any()
    /**
     * Volatile so the unlocked first check sees a logger fully published by another thread.
     */
    @Volatile
    private var logger: Logger2? = null

    internal fun getLogger(): Logger2 {
        if (logger == null) {
            synchronized(lock) {
                if (logger == null) {
                    val tempLogger = try {
                        Log.isLoggable("", Log.DEBUG) // Throws where android.util.Log is unavailable, falling back to System.err
                        AndroidLogger()
                    } catch (e: Throwable) {
                        SystemErrLogger()
                    }
                    logger = tempLogger
                }
            }
        }
        return requireNotNull(logger)
    }
}
