// Stand-in for androidx.recyclerview (not served on Maven Central): PagerSnapHelper, under the name the app's shrunk code uses; settles a list so that one item is centred.
package androidx.recyclerview.widget

import android.view.View
import kotlin.math.abs

class B_2 {

    private var recyclerView: RecyclerView? = null

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (this.recyclerView === recyclerView) return
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(settleListener)
    }

    /** attachToRecyclerView. */
    fun a(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)

    /** findSnapView: the laid-out item whose centre is nearest the list's centre. */
    fun d(layoutManager: RecyclerView.LayoutManager): View? {
        val rv = layoutManager.mRecyclerView ?: return null
        val center = center(rv, layoutManager)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .minByOrNull { abs(childCenter(it, layoutManager) - center) }
    }

    private val settleListener = object : RecyclerView.q_2() {
        override fun c(newState: Int, recyclerView: RecyclerView) = settle(newState, recyclerView)
    }

    private fun settle(newState: Int, recyclerView: RecyclerView) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = d(layoutManager) ?: return
        val distance = childCenter(snapView, layoutManager) - center(recyclerView, layoutManager)
        if (distance == 0) return
        // Settles in one step, then reports idle again; the second pass finds nothing to move.
        recyclerView.changeScrollState(RecyclerView.SCROLL_STATE_SETTLING)
        if (layoutManager.e()) recyclerView.scrollBy(distance, 0) else recyclerView.scrollBy(0, distance)
        recyclerView.changeScrollState(RecyclerView.SCROLL_STATE_IDLE)
    }

    private fun center(rv: RecyclerView, lm: RecyclerView.LayoutManager): Int =
        if (lm.e()) rv.paddingLeft + (rv.width - rv.paddingLeft - rv.paddingRight) / 2
        else rv.paddingTop + (rv.height - rv.paddingTop - rv.paddingBottom) / 2

    private fun childCenter(child: View, lm: RecyclerView.LayoutManager): Int =
        if (lm.e()) (child.left + child.right) / 2 else (child.top + child.bottom) / 2
}
