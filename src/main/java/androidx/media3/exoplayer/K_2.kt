/*
 * Bundles unrelated callbacks behind one class, and each casts the constructor value a to what it
 * serves. They open a recommended product on a new product screen, log a finished in-app update,
 * reset stored health metrics and request a push token. They also send subtitle cues to a playback
 * listener and pass failures or predicate tests through. The navigation path builds a fresh
 * ProductFragment, stores its arguments under the key arguments, wraps it as a screen and pushes
 * it forward.
 */
package androidx.media3.exoplayer

import android.os.Bundle
import androidx.fragment.app.Fragment
import appupdate.UpdateState
import appupdate.UpdateStateListener
import com.google.android.gms.tasks.OnFailureListener
import functions.Condition
import media.PlaybackEvents
import app.navigation.ForwardCommand
import navigation.Screens
import persistence.HealthMetricsStore
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.platform.gms.inappupdate.GoogleInAppUpdater
import ru.dalvoza.platform.gms.push.FirebasePushTokenSource
import ru.dalvoza.presentation.product.ProductArguments
import ru.dalvoza.presentation.product.ProductFragment
import ru.dalvoza.product.ProductDelegate
import rx.ResultEmitter
import rx.ResultSource
import sync.StoreGuard
import text.SubtitleCues
import util.ListenerGroup

@Suppress("UNCHECKED_CAST")
class K_2(@JvmField val a: Any?) : ListenerGroup.Event<Any?>, StoreGuard.GuardedSection<Any?>, OnFailureListener,
    ProductDelegate.ProductClickListener, Condition<Any?>, UpdateStateListener, ResultSource<Any?> {

    override fun onRecommendedClick(position: Int) {
        val fragment = a as ProductFragment
        // Takes the item from the adapter's differ at the clicked position and requires it to be a
        // Product.
        val product = fragment.recommendedAdapter.differ.getItem(position) as Product
        val navigator = fragment.navigator
        val productArguments = ProductArguments.ForProduct(null, product)
        val productFragment: Fragment = ProductFragment()
        // A new fragment normally has no arguments, so a fresh Bundle is created; reusing an
        // existing one keeps any arguments already set.
        val arguments = productFragment.arguments ?: Bundle()
        // The receiving fragment can read these arguments only under this same key.
        arguments.putParcelable("arguments", productArguments)
        productFragment.arguments = arguments
        val screen = Screens.fragmentScreen(productFragment)
        navigator.execute(ForwardCommand(screen, false))
    }

    override fun onUpdateCompleted(state: UpdateState) {
        val updater = a as GoogleInAppUpdater
        // Only logs the final state at debug level, and no other action follows completion.
        updater.logger.debug("Completed $state")
    }

    override fun execute(): Any? {
        // Returns whatever resetMetrics returns, so the guarded section yields that value to its
        // caller.
        return (a as HealthMetricsStore).resetMetrics()
    }

    override fun requestPushToken(emitter: ResultEmitter<Any?>) {
        FirebasePushTokenSource.requestToken(a as FirebasePushTokenSource, emitter)
    }

    override fun invoke(o: Any?) {
        val cues = a as SubtitleCues
        (o as PlaybackEvents.Listener).onCueGroup(cues)
    }

    override fun onFailure(e: Exception) {
        val emitter = a as ResultEmitter<Any?>
        // Passes the failure unchanged to the result emitter as an error.
        emitter.onError(e)
    }

    override fun test(o: Any?): Boolean {
        // Delegates the test to the predicate stored in a.
        return (a as (Any?) -> Boolean)(o)
    }
}
