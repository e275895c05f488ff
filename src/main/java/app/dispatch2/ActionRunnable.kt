/*
 * Runs one of six actions chosen by kind, casting target and argument to the types that action
 * needs, so a wrong pairing fails with ClassCastException only when run. Kinds 1 to 5 each have
 * their own branch, and any other value, such as 0 or 6, runs the last one.
 */
package app.dispatch2

import androidx.compose.foundation.text.NavigationHelper
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.P_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.g_2
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.l0_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.ui.actions.ListenerNotifier
import concurrent.PendingFuture
import io.sentry.cache.b_2
import io.sentry.k1_2
import java.util.Objects
import media.TrackFormat
import mediautil.Logger2

class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val player = target as P_2
                val message = argument as l0_2
                try {
                    // Only acquires and releases the message's lock.
                    synchronized(message) {
                    }
                    // message.b(true) is in a finally block, so it runs even when the call on
                    // message.a throws, and it runs before the catch below logs.
                    try {
                        message.a.u(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // Logs, then rethrows wrapped in RuntimeException; exceptions of any other
                    // type skip the log and propagate unwrapped.
                    throw RuntimeException(e)
                }
            }
            2 -> {
                val sink = target as AudioSink.b_2
                val listener = argument as AudioSink.a_2
                val eventDispatcher = (sink as g_2.b_2).`this$0`.V0
                val handler = eventDispatcher.a
                // With a null handler nothing is posted and the listener is never notified;
                // otherwise the notification is queued on that handler rather than run on this
                // thread.
                if (handler != null) {
                    handler.post(ListenerNotifier(0, eventDispatcher, listener))
                }
                return
            }
            3 -> {
                val manager = target as DefaultDrmSessionManager.c_2
                val format = argument as TrackFormat
                // Nothing happens unless p on the enclosing manager is non-zero and c is false.
                if (manager.`this$0`.p != 0 && !manager.c) {
                    val thread = manager.`this$0`.t
                    // Throws NullPointerException when t is null, before f is called or anything
                    // is assigned.
                    Objects.requireNonNull(thread)
                    manager.b = manager.`this$0`.f(thread, manager.a, format, false)
                    manager.`this$0`.n.add(manager)
                }
                return
            }
            4 -> {
                NavigationHelper.requireNonNull(target)
                // Always ends in an exception.
                throw NullPointerException()
            }
            5 -> {
                val worker = target as ConstraintTrackingWorker
                val future = argument as PendingFuture
                // Holding worker.f's lock keeps the read of g and the call on h together against
                // other code that synchronizes on the same object.
                synchronized(worker.f) {
                    if (worker.g) {
                        worker.h.j(androidx.work.k_2.a_2.b_2())
                    } else {
                        worker.h.l(future)
                    }
                    Unit
                }
                return
            }
            else -> {
                val listener = target as io.sentry.cache.g_2
                val traceContext = argument as k1_2?
                if (traceContext == null) {
                    b_2.a(listener.a, ".scope-cache", "trace.json")
                } else {
                    b_2.c(listener.a, traceContext, ".scope-cache", "trace.json")
                }
                return
            }
        }
    }
}
