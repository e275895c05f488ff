/*
 * Turns RecyclerView scroll callbacks into snap-position changes. Both callbacks lead to
 * notifyIfChanged, which finds the snapped view's position and compares it with the last one
 * reported. The only state is that last position, so the listener fires only on a change.
 */
package ru.dalvoza.presentation.video

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position of the item the snap helper snaps to, each time it changes: while the list
 * scrolls (NOTIFY_ON_SCROLL) or once the scroll comes to rest (NOTIFY_ON_SCROLL_STATE_IDLE).
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChangeListener: OnSnapPositionChangeListener,
    private val behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE,
    }

    fun interface OnSnapPositionChangeListener {
        fun onSnapPositionChange(position: Int)
    }

    /**
     * Last reported position. Starting at NO_POSITION makes the first snap view found always
     * report, position 0 included.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // In idle mode the dragging and settling states are ignored, so the check runs once, when
        // the list stops.
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        // With no layout manager or no snap view (for example an empty list) nothing is reported
        // and snapPosition keeps its old value.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener.onSnapPositionChange(position)
        }
    }
}
