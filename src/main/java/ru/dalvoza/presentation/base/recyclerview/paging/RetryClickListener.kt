/*
 * Calls the delegate's retry listener on click, if one is set, dropping further clicks for 500 ms.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class RetryClickListener(
    private val lastClickTime: Ref.LongRef,
    private val delegate: PagingAdapterDelegate
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            // Stores the window's end: a click at 1000 blocks clicks through 1500.
            lastClickTime.element = now + 500L
            delegate.listener?.onRetry()
        }
    }
}
