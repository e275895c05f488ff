/*
 * Bundles several unrelated single-method callbacks into one object whose meaning depends on the
 * constructor value a, and each method casts a to the type it needs. Only the method that matches
 * what a actually holds can run without a failed cast. The cursor callback groups metadata rows by
 * id into a caller's map, and the splash condition reads a shared boolean. The codec check scores
 * a codec against a format, and the failure and test callbacks forward to an emitter or a
 * predicate.
 */
package androidx.media3.exoplayer

import android.database.Cursor
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.OnFailureListener
import functions.Condition
import kotlin.jvm.internal.Ref
import media.TrackFormat
import persistence.SqlEventStore
import rx.StreamEmitter
import splash.SplashCondition
import tracking.PlaybackEventListener
import util.ListenerGroup

@Suppress("UNCHECKED_CAST")
class D_2(@JvmField val a: Any?) : P_2.e_2, ListenerGroup.Event<Any?>, MediaCodecUtil.e_2<Any?>,
    androidx.media3.exoplayer.source.l_2.a_2, SqlEventStore.CursorFunction<Any?, Any?>, SplashCondition,
    io.sentry.N_2.b_2<Any?>, OnFailureListener, Condition<Any?> {

    override fun apply(o: Any?): Any? {
        // The caller's map is filled in place and is the real result, while apply itself returns
        // null.
        val metadataById = a as MutableMap<Long, MutableSet<SqlEventStore.MetadataEntry>>
        val cursor = o as Cursor
        // Reads every remaining row, where column 0 is the id and columns 1 and 2 form one
        // MetadataEntry.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var entries = metadataById[id]
            // The first row for an id creates its set, so rows (5, k, v) and (5, k2, v2) end up in
            // one set under key 5.
            if (entries == null) {
                entries = HashSet()
                metadataById[id] = entries
            }
            entries.add(SqlEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun isKeepSplashOnScreen(): Boolean {
        val keepSplashOnScreen = a as Ref.BooleanRef
        // Reads the flag on every call, so whoever shares the same BooleanRef decides how long the
        // splash stays by changing element.
        return keepSplashOnScreen.element
    }

    override fun f(o: Any?): Int {
        val format = a as TrackFormat
        val codecInfo = o as androidx.media3.exoplayer.mediacodec.d_2
        val mimeType = codecInfo.b
        // A codec qualifies if its MIME type equals either the format's sample MIME type or the
        // one MediaCodecUtil.b returns for the format.
        val mimeTypeMatches = mimeType == format.sampleMimeType || mimeType == MediaCodecUtil.b(format)
        // Scores 1 only when the MIME type matches and codecInfo.c accepts the format with false
        // as second argument, otherwise 0.
        return if (mimeTypeMatches && codecInfo.c(format, false)) 1 else 0
    }

    override fun g(): Any? {
        return (a as io.sentry.O_2).s()
    }

    override fun invoke(o: Any?) {
        o as PlaybackEventListener
    }

    override fun onFailure(e: Exception) {
        val emitter = a as StreamEmitter<Any?>
        emitter.onError(e)
    }

    override fun test(o: Any?): Boolean {
        return (a as (Any?) -> Boolean)(o)
    }
}
