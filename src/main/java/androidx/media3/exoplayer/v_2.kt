/*
 * Bundles unrelated callbacks around the held value b. They connect to the install referrer
 * service for a stream and serialize timed subtitle cues into samples. They also run a refresh
 * function, forward player state and test input with a predicate. Only invoke switches on a, and
 * the other methods ignore it.
 */
package androidx.media3.exoplayer

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.installreferrer.api.InstallReferrerClient
import functions.Condition
import media.PlaybackEvents
import app.install.referrer.InstallReferrerSource
import referrer.ReferrerStateListener
import rx.StreamEmitter
import rx.StreamSource
import subtitle.CueSerializer
import subtitle.SubtitleSampleWriter
import subtitle.TimedCues
import tracking.PlaybackEventListener
import util.ListenerGroup
import util.ValueConsumer

@Suppress("UNCHECKED_CAST")
class v_2(@JvmField val b: Any?, @JvmField val a: Int) : ListenerGroup.Event<Any?>, ValueConsumer<Any?>,
    StreamSource<Any?>, SwipeRefreshLayout.OnRefreshListener, Condition<Any?> {

    override fun subscribeReferrer(emitter: StreamEmitter<Any?>) {
        val source = b as InstallReferrerSource
        // A new client is built for each subscription from the source's context, so each
        // subscriber gets its own connection.
        val client = InstallReferrerClient.newBuilder(source.context).build()
        try {
            // Results arrive through a ReferrerStateListener that is given both the client and the
            // emitter.
            client.startConnection(ReferrerStateListener(client, emitter))
        } catch (e: SecurityException) {
            emitter.onComplete()
            source.logger.error(e)
        }
        // The cancellable is set on the failure path too, so disposing the subscription always
        // ends the client connection.
        emitter.setCancellable { client.endConnection() }
    }

    override fun onEventReceived(o: Any?) {
        val writer = b as SubtitleSampleWriter
        val timedCues = o as TimedCues
        val startTimeUs = timedCues.startTimeUs
        val data = CueSerializer.serialize(timedCues.cues, timedCues.durationUs)
        val sample = SubtitleSampleWriter.Sample(startTimeUs, data)
        // Every sample is kept in the writer's list, including those that are not written right
        // away.
        writer.samples.add(sample)
        val seekTimeUs = writer.seekTimeUs
        // -9223372036854775807L marks an unset time
        if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
            writer.writeSample(sample)
        }
    }

    override fun onRefresh() {
        (b as () -> Unit)()
    }

    override fun invoke(o: Any?) {
        when (a) {
            0 -> {
                val playbackInfo = b as k0_2
                val listener = o as PlaybackEvents.Listener
                val playWhenReady = playbackInfo.l
                // Passes field e as the playback state and field l as play-when-ready.
                listener.onPlayerStateChanged(playbackInfo.e, playWhenReady)
            }
            else -> {
                o as PlaybackEventListener
            }
        }
    }

    override fun test(o: Any?): Boolean {
        return (b as (Any?) -> Boolean)(o)
    }
}
