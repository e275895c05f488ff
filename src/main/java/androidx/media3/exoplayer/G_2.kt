/*
 * Groups several unrelated callbacks behind one class, and each callback casts the constructor
 * value a to the object it serves. It opens a product from a favorites list and encodes a session
 * event to UTF-8 bytes. It derives vsync timing from a display's refresh rate and registers a
 * rollouts subscriber with a registry. It also forwards playback parameters to a listener and
 * passes a success result to a function. Only the method matching a's actual type can run without
 * a failed cast.
 */
package androidx.media3.exoplayer

import android.util.Log
import android.view.Display
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.sessions.SessionEvents
import components.ComponentProvider
import components.DeferredComponent
import crashlytics.RolloutsSubscriber
import media.PlaybackEvents
import remoteconfig.RolloutsRegistry
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.favorites.list.details.FavoriteListDetailsFragment
import ru.dalvoza.product.ProductDelegate
import transport.PayloadTransformer
import util.ListenerGroup
import util.Logger
import video.FrameReleaseHelper

@Suppress("UNCHECKED_CAST")
class G_2(@JvmField val a: Any?) : ListenerGroup.Event<Any?>, FrameReleaseHelper.DisplayMonitor.Listener,
    DeferredComponent.Handler<Any?>, PayloadTransformer<Any?, Any?>, ProductDelegate.ProductClickListener,
    OnSuccessListener<Any?> {

    override fun onRecommendedClick(position: Int) {
        val fragment = a as FavoriteListDetailsFragment
        // The adapter item at the clicked position is cast to Product, so the adapter must hold a
        // product at that index.
        fragment.viewModel.openProduct(fragment.productsAdapter.getItem(position) as Product)
    }

    override fun apply(o: Any?): Any? {
        val event = o as com.google.firebase.sessions.r_2
        // The encoder's string output is logged at debug level and then returned as UTF-8 bytes.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun onDisplayChanged(display: Display?) {
        val helper = a as FrameReleaseHelper
        if (display != null) {
            // Vsync duration is one second in nanoseconds divided by the refresh rate and then
            // truncated, so 60 Hz gives 16666666 ns.
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            // The offset is 80 percent of the duration in integer arithmetic, for example 16666666
            // * 80 / 100 = 13333332 ns at 60 Hz; multiplying before dividing keeps the fraction
            // that dividing first would drop.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // -9223372036854775807L marks an unset time
            helper.vsyncDurationNs = -9223372036854775807L
            // Both values are reset together, so no timing from an earlier display is left behind.
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun registerSubscriber(provider: ComponentProvider<Any?>) {
        val subscriber = a as RolloutsSubscriber
        (provider.get() as RolloutsRegistry).register(subscriber)
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun invoke(o: Any?) {
        // Field n of the playback info is read when the event is dispatched, not when this object
        // is built.
        val playbackInfo = a as k0_2
        (o as PlaybackEvents.Listener).onPlaybackParametersChanged(playbackInfo.n)
    }

    override fun onSuccess(o: Any?) {
        (a as (Any?) -> Any?)(o)
    }
}
