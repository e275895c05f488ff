package crash

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects errors the app reports and the keys that describe the session (client, customer,
 * region). The crash service itself is not part of this build: reports go to the log with the
 * keys set so far.
 */
class CrashReporter {

    private val keys = ConcurrentHashMap<String, String>()

    fun report(error: Throwable) {
        Log.e(TAG, "Reported error, keys $keys", error)
    }

    fun logException(error: Throwable) {
        report(error)
    }

    fun setKey(keyName: String, value: Any?) {
        keys[keyName] = value?.toString().orEmpty()
    }

    object Holder {
        @JvmField
        val instance = CrashReporter()
    }

    companion object {
        private const val TAG = "CrashReporter"

        @JvmStatic
        val instance: CrashReporter
            get() = Holder.instance

        @JvmStatic
        fun logError(error: Throwable) {
            instance.report(error)
        }

        /**
         * Forgets the session keys, e.g. on logout.
         */
        @JvmStatic
        fun reset() {
            instance.keys.clear()
        }
    }
}
