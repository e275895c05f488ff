/*
 * Adapts a kind code, a target and a payload to listener, failure and continuation callbacks,
 * casting target and payload to the types each callback expects.
 */
package raltatro

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import ru.dalvoza.platform.gms.inappupdate.GoogleInAppUpdater

class TaskCallbackAdapter(private val kind: Int, private val target: Any, private val payload: Any) : g1.k_2.a_2<Any>, Continuation<Any?, Any?>, r6.b_2 {
    override fun invoke(listener: Any) {
        // Both branches only read the listener's class, so kind changes nothing here.
        when (kind) {
            0 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    override fun onFailure(e: Exception) {
        val updater = target as GoogleInAppUpdater
        val publisher = payload as io.reactivex.SingleEmitter
        // Logs the failure first, then passes it to the waiting Single's emitter as an error.
        updater.logger.log("OnFailure $e")
        publisher.onError(e)
    }

    override fun then(task: Task<Any?>): Any? {
        val deduplicator = target as com.google.firebase.messaging.y_2
        val key = payload as String
        // Removes the key under the deduplicator's lock, then returns the same task, so the
        // continuation passes the original result through unchanged.
        return synchronized(deduplicator) {
            deduplicator.b.remove(key)
            task
        }
    }
}
