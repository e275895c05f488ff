/*
 * Runs one of several deferred tasks chosen by the integer a, with b, c and d holding that task's
 * arguments in fixed roles. Case 0 builds an immutable list and hands it, with source info, to the
 * owner's field c. Case 1 reports an exception to a listener together with two fields of event
 * info. The default case wraps a runnable and its completion in a TaskRunnable and submits it to
 * an executor's delegate. Callers must pass arguments whose types match the chosen case.
 */
package androidx.media3.exoplayer

import androidx.room.m_2
import com.google.common.collect.ImmutableList
import executors.DelegatingExecutor
import executors.ScheduledTask
import sqlite.SqlQuery
import tasks.TaskRunnable

@Suppress("UNCHECKED_CAST")
class X_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val owner = b as Y_2
                val builder = c as ImmutableList.Builder<Any?>
                val sourceInfo = d as androidx.media3.exoplayer.source.i_2.b_2
                // The builder is built only when the task runs, so items added after construction
                // but before run are included.
                val list = builder.build()
                owner.c.D(list, sourceInfo)
            }
            1 -> {
                val eventInfo = b as androidx.media3.exoplayer.drm.b_2.a_2
                val listener = c as androidx.media3.exoplayer.drm.b_2
                val error = d as Exception
                listener.k0(eventInfo.a, eventInfo.b, error)
            }
            2 -> {
                b as m_2
                val query = c as SqlQuery
                d as androidx.room.n_2
                query.getSql()
                // always fails here
                throw NullPointerException()
            }
            else -> {
                val executor = b as DelegatingExecutor
                val runnable = c as Runnable
                val completion = d as ScheduledTask.Completion
                // The runnable is not run here; it is wrapped with 3 and its completion and handed
                // to the delegate executor, which decides when it runs.
                executor.delegate.execute(TaskRunnable(3, runnable, completion))
            }
        }
    }
}
