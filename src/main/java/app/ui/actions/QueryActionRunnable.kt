/*
 * Runs one of two actions chosen by kind: 0 selects the first and any other value the second.
 * Target, argument and extra are cast to that action's types, so a mismatched set fails with
 * ClassCastException.
 */
package app.ui.actions

import media.TrackFormat
import sqlite.SqlQuery

class QueryActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val extra: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val sink = target as androidx.media3.exoplayer.audio.c_2.a_2
                val format = argument as TrackFormat
                val decoderResult = extra as androidx.media3.exoplayer.g_2
                sink.b.g(format, decoderResult)
                return
            }
            else -> {
                val database = target as androidx.room.m_2
                val query = argument as SqlQuery
                val transaction = extra as androidx.room.n_2
                // The casts above run first, so a wrong target, argument or extra type fails
                // before sql is called.
                query.sql()
                // Always ends in an exception.
                throw NullPointerException()
            }
        }
    }
}
