/*
 * Same debounce as the adapter click listener, but the accepted click goes to onItemClick.
 * Listeners built with one LongRef share a single window.
 */
package ru.dalvoza.product

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DebouncedItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val viewHolder: ProductDelegate.PositionProvider,
    private val itemListener: ProductDelegate.ProductMenu.ItemClickListener,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored.
        if (now > lastClickTime.element) {
            // The window is set before the NO_POSITION check, so a click rejected for its position
            // still blocks clicks for 500 ms.
            lastClickTime.element = now + 500L
            val position = viewHolder.c()
            if (position != RecyclerView.NO_POSITION) {
                itemListener.onItemClick(position)
            }
        }
    }
}
