package ru.dalvoza.presentation.promotion

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class ScrollStopOnTouchListener : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Both branches return false, so no touch event is ever intercepted; rv.stopScroll() runs only on
        // a down during a fling.
        return if (e.action == MotionEvent.ACTION_DOWN
                && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING
        ) {
            rv.stopScroll()
            false
        } else {
            false
        }
    }

}
