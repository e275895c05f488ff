/*
 * Runs one of five deferred actions picked by kind: a call on the target, a check on a coroutine
 * worker's future, or detaching frame-metrics listeners from the activities an aggregator tracks.
 */
package viewlisteners

import android.app.Activity
import androidx.work.CoroutineWorker
import androidx.work.impl.utils.futures.AbstractFuture
import java.lang.ref.WeakReference

class LifecycleRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as m2.w_2).l()
            1 -> {
                val client = target as androidx.room.l_2
                client.javaClass
                client.javaClass
                throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            }
            2 -> {
                val worker = target as CoroutineWorker
                // The call worker.e.b(null) happens only when worker.f.a is an AbstractFuture.b_2;
                // otherwise the run does nothing.
                if (worker.f.a is AbstractFuture.b_2) {
                    worker.e.b(null)
                }
            }
            3 -> androidx.work.impl.background.systemalarm.c_2.d(target as androidx.work.impl.background.systemalarm.c_2)
            else -> {
                // Kinds 4 and up reach through the Sentry helper to the frame aggregator, whose
                // activity list is edited in place.
                val aggregator = (target as io.sentry.android.core.b_2).a.a
                val activities: ArrayList<WeakReference<Activity>> = aggregator.c
                // Walk backwards so removing an entry keeps the remaining indices valid
                for (i in activities.size - 1 downTo 0) {
                    val weakReference = activities[i]
                    val activity = weakReference.get()
                    // Only live activities are detached and removed; entries whose activity has
                    // been collected stay in the list.
                    if (activity != null) {
                        activity.window.removeOnFrameMetricsAvailableListener(aggregator.d)
                        activities.removeAt(i)
                    }
                }
            }
        }
    }
}
