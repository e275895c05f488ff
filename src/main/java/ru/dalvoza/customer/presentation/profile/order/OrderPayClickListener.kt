/*
 * Sends clicks on the pay label to onPayClick with the holder's current adapter position,
 * accepting at most one click per 500 ms.
 */
package ru.dalvoza.customer.presentation.profile.order

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class OrderPayClickListener(
    private val lastClickTime: Ref.LongRef,
    private val holder: OrderListAdapter.OrderViewHolder,
    private val callback: OrderListAdapter.OrderActionCallback
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SystemClock.elapsedRealtime().let { now ->
            if (now > lastClickTime.element) {
                // The window is set before the position check, so a click dropped for NO_POSITION
                // still blocks the next 500 ms.
                lastClickTime.element = now + 500

                with(holder) {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        callback.onPayClick(position)
                    }
                }
            }
        }
    }
}
