package ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

// Stops the list's scroll when a drag starts mostly across the only axis its layout manager scrolls along.
class RecyclerDragTracker : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    /**
     * Holds the last state passed to onScrollStateChanged, which onInterceptTouchEvent reads to stop updating the deltas once dragging.
     */
    var scrollState = 0
    var initialX = 0
    var initialY = 0
    var deltaX = 0
    var deltaY = 0
    var activePointerId = -1

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    // Remembers where the active pointer went down and how far it has moved since.
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before toInt rounds a non-negative coordinate to the nearest pixel,
                // e.g. 10.6 becomes 11.
                initialX = (e.x + 0.5f).toInt()
                initialY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // The newest pointer becomes the tracked one, and its position becomes the new
                // origin for the deltas.
                activePointerId = e.getPointerId(actionIndex)
                initialX = (e.getX(actionIndex) + 0.5f).toInt()
                initialY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // A negative index means the tracked pointer is not in this event. While dragging,
                // the deltas stay frozen at the values that led into the drag.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    deltaX = x - initialX
                    deltaY = y - initialY
                }
            }
        }
        // Only records positions and never claims the event.
        return false
    }

    // Checks the drag direction once the list goes from idle to dragging.
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val horizontal = layoutManager.canScrollHorizontally()
            val vertical = layoutManager.canScrollVertically()
            // Both axes or neither: there is no single axis to compare against.
            if (horizontal == vertical) {
                return
            }

            // A tie such as deltaX = deltaY = 5 sets neither flag, so an exact diagonal never
            // stops the scroll.
            val vertDirection = abs(deltaY) > abs(deltaX)
            val horizDirection = abs(deltaX) > abs(deltaY)

            if ((horizontal && vertDirection) || (vertical && horizDirection)) {
                // The drag runs across the only scrollable axis.
                recyclerView.stopScroll()
            }
        }
    }
}
