/*
 * Turns clicks on an order card into onItemClick calls that carry the holder's current adapter
 * position. The LongRef holds the time before which further clicks are dropped.
 */
package ru.dalvoza.customer.presentation.profile.order

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.LongRef

// Ignores clicks that come within 500 ms of the last handled one.
class ThrottledClickListener(
    private val lastClickTime: LongRef,
    private val holder: OrderItemDelegate.OrderViewHolder,
    private val listener: OrderItemDelegate.OrderClickListener
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()

        if (now > lastClickTime.element) {
            // This stores the end of the window, so a click at 1000 ms blocks all clicks up to and
            // including 1500 ms.
            lastClickTime.element = now + 500L

            val position = holder.adapterPosition
            // A holder that is no longer bound to an adapter item reports no click.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position)
            }
        }
    }
}
