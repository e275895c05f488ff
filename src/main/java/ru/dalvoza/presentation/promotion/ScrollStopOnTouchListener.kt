package ru.dalvoza.presentation.promotion

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class ScrollStopOnTouchListener : RecyclerView.OnItemTouchListener {

    override fun a(rv: RecyclerView, e: MotionEvent) {}

    override fun b(rv: RecyclerView, e: MotionEvent): Boolean {
        // Both branches return false, so no touch event is ever intercepted; rv.r0() runs only on
        // a down during a fling.
        return if (e.action == MotionEvent.ACTION_DOWN
                && rv.scrollState == RecyclerView.SCROLL_STATE_FLING
        ) {
            rv.r0()
            false
        } else {
            false
        }
    }

}
