/*
 * Forwards a click to onProductClick only outside the debounce window. The shared LongRef holds
 * the time until which clicks are ignored: an accepted click at 1000 sets 1500, so clicks up to
 * 1500 are dropped and one at 1501 passes.
 */
package ru.dalvoza.product

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DebouncedAdapterClickListener(
    private val lastClickTime: Ref.LongRef,
    private val viewHolder: ProductDelegate.PositionProvider,
    private val listener: ProductDelegate.ProductClickListener,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            val position = viewHolder.c()
            if (position != RecyclerView.NO_POSITION) {
                listener.onProductClick(position)
            }
        }
    }
}
