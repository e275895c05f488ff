/*
 * Runs one of several deferred actions when run() is called. The integer kind passed at
 * construction picks the action, and payload and target are cast to the types that branch needs.
 * Callers must pair each kind with matching payload and target types, or the casts throw
 * ClassCastException. Any kind other than 0 to 4, including negative values, falls through to
 * calling t on the payload.
 */
package dispatch

import androidx.media3.exoplayer.drm.b_2
import androidx.room.m_2
import androidx.work.impl.constraints.a_2
import io.sentry.A_2
import io.sentry.android.core.AppLifecycleIntegration
import java.util.concurrent.Callable
import kotlinx.coroutines.k_2
import kotlinx.coroutines.rx2.r_2
import product.ProductView
import util.ExpectedCardFormat

class TaskRunnable(
    private val kind: Int,
    private val payload: Any,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val job = payload as b_2.a_2
                (target as b_2).d0(job.a, job.b)
            }
            1 -> {
                payload as m_2
                target as String
                // This branch always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val listenersList = payload as List<a_2>
                val tracker = target as ProductView
                // Every listener gets the tracker's state, which is read again on each iteration
                // rather than once before the loop.
                for (listener in listenersList) {
                    listener.a(tracker.state)
                }
            }
            3 -> {
                val job = payload as Callable<*>
                val callback = target as ExpectedCardFormat.ResultCallback
                // Only Exception is caught, so an Error thrown by call propagates out of run and
                // is never passed to setException.
                try {
                    val result = job.call()
                    (callback as ExpectedCardFormat.Completer).owner.setResult(result)
                } catch (throwable: Exception) {
                    (callback as ExpectedCardFormat.Completer).owner.setException(throwable)
                }
            }
            4 -> {
                (payload as AppLifecycleIntegration).c(target as A_2)
            }
            else -> {
                (payload as k_2).t(target as r_2, Unit)
            }
        }
    }
}
