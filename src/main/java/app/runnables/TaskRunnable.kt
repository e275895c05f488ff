/*
 * Runnable that dispatches on kind to a small action on a target cast to the type that kind
 * expects. This is the same pattern as ActionRunnable, so target and kind must match or run throws
 * ClassCastException.
 */
package app.runnables

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.room.m_2
import viewlisteners.ViewListenerHolder

class TaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // If M or its b is null, nothing happens; the return only exits run.
            0 -> (target as Toolbar).M.let {
                it?.b?.collapseActionView()
                return
            }

            1 -> Fragment.Y4(target as Fragment)
            2 -> (target as DefaultDrmSessionManager.c_2).let {
                // The c flag makes this branch run only once: later runs see c set and skip both
                // the call and the removal from this$0.n.
                if (!it.c) {
                    it.b?.d(it.a)
                    it.`this$0`.n.remove(it)
                    it.c = true
                }
            }

            3 -> (target as ViewListenerHolder).let {
                it.animator.start()
                // Starts the animation, then posts the view 2000 milliseconds later.
                it.postDelayed(it.view, 2_000)
            }

            else -> {
                target as m_2
                emptyList<Any>()
                // Always fails at this point
                throw NullPointerException()
            }
        }
    }
}
