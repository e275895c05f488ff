/*
 * Forwards clicks to the fragment presenter's onActionClick and drops any repeat click that comes
 * within 500 ms of the last accepted one.
 */
package ru.dalvoza.presentation.webpage

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    val lastClickTime: Ref.LongRef, val fragment: WebPageFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime > lastClickTime.element) {
            // Stores the end of the blocked window, not the click time: a click at 1000 ms blocks
            // clicks until 1500 ms. The LongRef can be shared between listeners so they use the
            // same window.
            lastClickTime.element = currentTime + 500
            fragment.presenter.onActionClick()
        }
    }
}
