/*
 * Bundles unrelated callbacks, and each casts the constructor value a to what it needs. They run a
 * refresh function, schedule stored work contexts again and restore saved state into a
 * dispatcher's target. They also ask a catalog presenter to reload and forward cues to a playback
 * listener.
 */
package androidx.media3.exoplayer

import actions.Action
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dispatch.StateDispatcher
import media.PlaybackEvents
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogAction
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogPresenter
import scheduling.ContextScheduler
import state.SavedStateListener
import sync.StoreGuard
import util.ListenerGroup

@Suppress("UNCHECKED_CAST")
class L_2(@JvmField val a: Any?) : ListenerGroup.Event<Any?>, StoreGuard.GuardedSection<Any?>, SavedStateListener,
    io.sentry.N_2.b_2<Any?>, SwipeRefreshLayout.OnRefreshListener, Action {

    override fun onRefresh() {
        (a as () -> Unit)()
    }

    override fun execute(): Any? {
        val scheduler = a as ContextScheduler
        // Each context the store reports as active is scheduled again with 1 as the second
        // argument; an empty result schedules nothing, and execute still returns null.
        for (context in scheduler.store.loadActiveContexts()) {
            scheduler.workScheduler.schedule(context, 1)
        }
        return null
    }

    override fun onRestoreState(bundle: Bundle) {
        (a as StateDispatcher).target.restore(bundle)
    }

    override fun g(): Any? {
        return (a as io.sentry.O_2).i0()
    }

    override fun invoke() {
        val presenter = a as CatalogPresenter
        // The reload is requested by pushing an action into the presenter's actions consumer
        // rather than by calling the presenter directly.
        presenter.actions.accept(CatalogAction.Reload.Requested)
    }

    override fun invoke(o: Any?) {
        val cues = a as List<Any?>
        (o as PlaybackEvents.Listener).onCues(cues)
    }
}
