/*
 * Drops rapid repeat clicks and posts a button-click event to the host's view model for each
 * accepted click.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import core.EventViewModel
import core.UiEvent
import core.ViewModelHost
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val presenter: ViewModelHost
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Clicks closer than 400 ms to the previous accepted one are ignored
        if (elapsedRealtime - lastClickTime.element >= 400L) {
            // The shared LongRef holds the last accepted time, so listeners given the same ref
            // share one debounce window.
            lastClickTime.element = SystemClock.elapsedRealtime()
            (presenter.viewModel as EventViewModel).postEvent(UiEvent.ButtonClicked)
        }
    }
}
